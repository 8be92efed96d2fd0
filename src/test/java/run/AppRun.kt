/*
 * Runs the app once under Robolectric and prints what it shows, as a scriptable run rather than an
 * assertion test. It starts a Page and clicks through the agreement dialog if the launcher opened
 * it, following the dash-separated steps of agree. It then plays each call in calls, either as a
 * bridge call or, with an @ prefix, as a Step class. After each phase it prints and clears
 * page.log, so every block of output belongs to the action printed above it.
 */
package run

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ralbetro.lib.privacy.AgreementDialogActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * README's start command: the app in Robolectric. -Dagree=accept|decline|decline-accept|decline-decline (default accept),
 * -Dcalls="name('arg') name2()" calls the JS bridge as the page would.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    @Test
    fun run() {
        val page = Page().start()
        println("== launcher ${page.activity.javaClass.name}, page URL: ${page.webView.url}")
        if (page.intents.any { it.component?.className == AgreementDialogActivity::class.java.name }) {
            val dialog = page.open(AgreementDialogActivity::class.java)
            println("== agreement dialog: ${text(dialog, com.ralbetro.lib.privacy.R.id.tv_primary_title)}")
            println("   ${text(dialog, com.ralbetro.lib.privacy.R.id.tv_primary_content)}")
            println("   links: ${text(dialog, com.ralbetro.lib.privacy.R.id.tv_agreement)}")
            // Each dash-separated word is one click: accept takes btn_primary while visible, else
            // btn_accept; any other word takes btn_secondary while visible, else btn_decline.
            for (step in (System.getProperty("agree") ?: "accept").split("-")) {
                val id = when {
                    step == "accept" && dialog.findViewById<Button>(com.ralbetro.lib.privacy.R.id.btn_primary).visibility == View.VISIBLE -> com.ralbetro.lib.privacy.R.id.btn_primary
                    step == "accept" -> com.ralbetro.lib.privacy.R.id.btn_accept
                    dialog.findViewById<Button>(com.ralbetro.lib.privacy.R.id.btn_secondary).visibility == View.VISIBLE -> com.ralbetro.lib.privacy.R.id.btn_secondary
                    else -> com.ralbetro.lib.privacy.R.id.btn_decline
                }
                println("== click ${dialog.findViewById<Button>(id).text}")
                dialog.findViewById<Button>(id).performClick()
                page.idle()
                // The second prompt is printed only while its footer is visible and the dialog has
                // not finished.
                if (dialog.findViewById<TextView>(com.ralbetro.lib.privacy.R.id.tv_agreement_footer).visibility == View.VISIBLE && !dialog.isFinishing)
                    println("   second prompt: ${text(dialog, com.ralbetro.lib.privacy.R.id.tv_agreement_footer)} / ${text(dialog, com.ralbetro.lib.privacy.R.id.tv_agreement_footer_sub)}")
            }
            println("== dialog finishing: ${dialog.isFinishing}, launcher finishing: ${page.activity.isFinishing}")
        }
        page.log.forEach { println("   $it") }
        page.log.clear()
        // Matches name(), name('x'), name("x") and name(null), with backslash escapes allowed
        // inside quotes; group 2 or 3 holds a quoted argument and group 4 a literal null.
        val call = Regex("""(@?\w+)\((?:'((?:[^'\\]|\\.)*)'|"((?:[^"\\]|\\.)*)"|(null))?\)""")
        for (m in call.findAll(System.getProperty("calls") ?: "")) {
            // arg is null for both name() and name(null); the third argument to call tells these
            // apart, being true whenever an argument was written.
            val arg = m.groups[2]?.value ?: m.groups[3]?.value
            println("== ${m.value}")
            val name = m.groupValues[1]
            if (name.startsWith("@")) {
                (Class.forName("run.steps." + name.substring(1).replaceFirstChar { it.uppercase() }).getDeclaredConstructor().newInstance() as Step).run(page, arg)
                page.idle()
            } else {
                page.call(name, arg, arg != null || m.groups[4] != null)
            }
            page.log.forEach { println("   $it") }
            page.log.clear()
        }
    }

    /** A run step that is not a bridge call, written `@name('arg')`: the class run.steps.<Name>. */
    interface Step {
        fun run(page: Page, arg: String?)
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text
}
