// Stand-in for the runtime-permission library's ROM probe: system properties that mark a vendor permission page.
package permissions;

public final class MethodDispatcher {
    /** ROM version properties (MIUI, EMUI); a non-empty value means the ROM reads a "permissionList" extra. */
    public static final String[] keys = {"ro.miui.ui.version.name", "ro.build.version.emui"};

    private MethodDispatcher() {
    }

    public static String get(String key) {
        return android.os.SystemProperties.get(key, "");
    }
}
