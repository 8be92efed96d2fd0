/*
 * Builds a top-aligned, full-width tips dialog and records it on the interceptor, replacing any
 * earlier one, so a later run can close it.
 */
package app.permission2

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.ralbetro.eamappzhy.R

/**
 * Shows why a permission is asked, at the top of the screen, while the system request is up.
 */
class ShowTipsDialogTask(private val interceptor: TipsPermissionInterceptor, private val activity: Activity) : Runnable {
    override fun run() {
        // A finishing activity cannot show a dialog, so the task stops early.
        if (activity.isFinishing) return
        // Any tips dialog still showing is closed first, so two never stack.
        interceptor.tipsDialog?.dismiss()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_permission_tips)
        dialog.window?.apply {
            setGravity(Gravity.TOP)
            // Full width, with a height that fits the text.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The string resources take the permission names and the tips as format arguments.
        dialog.findViewById<TextView>(R.id.tv_tips_title).text = activity.getString(R.string.permission_tips_title, interceptor.permissionNames)
        dialog.findViewById<TextView>(R.id.tv_tips_content).text = activity.getString(R.string.permission_tips_content, interceptor.permissionTips)
        interceptor.tipsDialog = dialog
        dialog.show()
    }
}
