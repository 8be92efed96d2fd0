/*
 * Consent accept handler: runs the deferred work from the shared slot at most once, then closes
 * the dialog.
 */
package agreement

import android.view.View
import com.ralbetro.lib.privacy.AgreementConfig
import com.ralbetro.lib.privacy.AgreementDialogActivity

/**
 * "Agree": runs the work the app deferred until consent, then closes the dialog.
 */
class PrimaryClickListener(
    private val activity: AgreementDialogActivity,
    private val config: AgreementConfig
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pending = AgreementDialogActivity.pendingOnAgree
        // Clearing the slot before running keeps a repeat click from running the work twice.
        AgreementDialogActivity.pendingOnAgree = null
        pending?.run()
        activity.finish()
    }
}
