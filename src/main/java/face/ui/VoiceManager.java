/*
 * Declares the interface through which the scan screen's voice prompt settings are obtained.
 */
package face.ui;

import com.dtf.face.config.VoiceConfig;

/**
 * Voice prompts of the scan screen; their settings come from a VoiceConfigSource.
 */
public final class VoiceManager {
    public interface VoiceConfigSource {
        VoiceConfig getVoiceConfig();
    }
}
