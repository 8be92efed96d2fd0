/*
 * Registers a package with only its name set, so the app's package lookups find it installed.
 */
package run.steps

import android.content.pm.PackageInfo
import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page

/** `@install('package')`: the package counts as installed on the device (e.g. a map app). */
class Install : AppRun.Step {
    override fun run(page: Page, arg: String?) = shadowOf(page.app.packageManager).installPackage(PackageInfo().apply { packageName = arg })
}
