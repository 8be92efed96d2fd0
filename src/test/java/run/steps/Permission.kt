package run.steps

import org.robolectric.Shadows.shadowOf
import permissions.PermissionActivity
import run.AppRun
import run.Page

/** `@permission('grant')` or `@permission('deny')`: answers the system prompt the app's last permission request opened. */
class Permission : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val prompt = page.open(PermissionActivity::class.java)
        val request = shadowOf(prompt).lastRequestedPermission
        if (arg == "grant") shadowOf(page.app).grantPermissions(*request.requestedPermissions)
        page.log.add("permission: $arg ${request.requestedPermissions.joinToString()}")
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(0))
    }
}
