/*
 * Gives VoiceManager the Android voice config from FaceVerifyManager's current client config, or
 * null when no client config is set.
 */
package app.face.loading;

import app.session.FaceVerifyManager;
import face.ui.VoiceManager;

import com.dtf.face.config.VoiceConfig;

public final class VoiceConfigProvider implements VoiceManager.VoiceConfigSource {
	public final VoiceConfig getVoiceConfig() {
		return FaceVerifyManager.getInstance().getAndroidClientConfig() != null ? FaceVerifyManager.getInstance().getAndroidClientConfig().getAndroidVoiceConfig() : null;
	}
}
