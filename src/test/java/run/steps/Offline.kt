/*
 * Builds GeTuiPushActivity with the four extras given in the argument and runs it through setup,
 * then idles. The argument needs at least four parts separated by "|", or the destructuring
 * throws; any parts after the fourth are ignored.
 */
package run.steps

import android.content.Intent
import com.ralbetro.lib.getuipush.GeTuiPushActivity
import org.robolectric.Robolectric
import run.AppRun
import run.Page

/** `@offline('gttask|gtaction|msg|msgInfo')`: the user taps a vendor-channel notification, which opens GeTuiPushActivity with these extras. */
class Offline : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val (task, action, msg, info) = arg!!.split("|")
        Robolectric.buildActivity(GeTuiPushActivity::class.java, Intent(page.app, GeTuiPushActivity::class.java)
            .putExtra("gttask", task).putExtra("gtaction", action).putExtra("msg", msg).putExtra("msgInfo", info)).setup()
        page.idle()
    }
}
