/*
 * Static holders that the face flow reads and replaces; each starts out as a default config
 * object.
 */
package app.lang;

import com.dtf.face.config.FaceConfig;
import com.dtf.face.config.GuideConfig;

/** The guide-page and face-screen customisation of the current verification. */
public final class ConfigStore {
    public static GuideConfig guideConfig = new GuideConfig();
    public static FaceConfig faceConfig = new FaceConfig();

    private ConfigStore() {
    }
}
