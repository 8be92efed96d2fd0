package run.steps

import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page

/** `@grant('permission')`: the user has granted the permission (e.g. android.permission.WRITE_EXTERNAL_STORAGE). */
class Grant : AppRun.Step {
    /**
     * Grants the named permission to the application in Robolectric.
     */
    override fun run(page: Page, arg: String?) = shadowOf(page.app).grantPermissions(arg)
}
