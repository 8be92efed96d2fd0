// Stand-in for the face SDK's voice prompt settings.
package com.dtf.face.config;

public class VoiceConfig {
    public boolean enable;
}
