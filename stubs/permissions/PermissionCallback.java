// Stand-in for the runtime-permission library's result callback (called U1.e_2 in obfuscated code).
package permissions;

import java.util.ArrayList;

public interface PermissionCallback {
    void onGranted(ArrayList<String> permissions, boolean all);

    void onDenied(ArrayList<String> permissions);
}
