/*
 * Disagree handler that turns the same dialog into a second prompt by swapping button visibility
 * and wiring the two new buttons.
 */
package agreement

import android.view.View
import com.ralbetro.lib.privacy.AgreementConfig
import com.ralbetro.lib.privacy.AgreementDialogActivity

/**
 * "Disagree": shows the second prompt; its decline leaves the app, its accept is the same as agreeing.
 */
class SecondaryClickListener(
    private val activity: AgreementDialogActivity,
    private val config: AgreementConfig
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.footerTextView.text = config.secondaryTitle
        activity.footerTextView.visibility = View.VISIBLE
        activity.footerSubTextView.visibility = View.VISIBLE
        activity.declineButton.visibility = View.VISIBLE
        activity.acceptButton.visibility = View.VISIBLE
        // The first pair is hidden so only decline and accept stay clickable.
        activity.primaryButton.visibility = View.GONE
        activity.secondaryButton.visibility = View.GONE
        // finishAffinity closes this activity and the ones below it in the task.
        activity.declineButton.setOnClickListener { activity.finishAffinity() }
        // Accept reuses the agree handler, so it runs the deferred work too.
        activity.acceptButton.setOnClickListener(PrimaryClickListener(activity, config))
    }
}
