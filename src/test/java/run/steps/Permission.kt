/*
 * Reads PermissionActivity's last request through Robolectric's shadow, grants those permissions
 * on the application for 'grant', then feeds the activity's callback one result per permission.
 */
package run.steps

import org.robolectric.Shadows.shadowOf
import permissions.PermissionActivity
import run.AppRun
import run.Page

/** `@permission('grant')` or `@permission('deny')`: the user's answer to the system permission request the app has up. */
class Permission : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val asking = page.open(PermissionActivity::class.java)
        val request = shadowOf(asking).lastRequestedPermission
        if (arg == "grant") shadowOf(page.app).grantPermissions(*request.requestedPermissions)
        // Each result is 0 (PERMISSION_GRANTED) for 'grant' and -1 (PERMISSION_DENIED) for any
        // other argument.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { if (arg == "grant") 0 else -1 })
        page.idle()
    }
}
