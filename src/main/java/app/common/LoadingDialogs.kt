/*
 * Shows loading dialogs that the user cannot cancel and tracks them weakly by an integer id, so
 * dismissing a dialog that has been collected just removes its entry.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.TextView
import java.lang.ref.WeakReference

object LoadingDialogs {
    val dialogs = SparseArray<WeakReference<Dialog>>()

    @JvmStatic

    fun dismissDialog(dialogId: Int) {
        val dialog = dialogs.get(dialogId)?.get()
        dialog?.dismiss()
        dialogs.remove(dialogId)
    }

    @JvmStatic

    fun showLoadingDialog(
        flags: Int,
        message: String?,
        context: Context
    ): Int {
        var tips = message
        // The 2 bit of flags blanks the message. With flags 3, the default text shows even when a
        // message is given; a null or blank message does the same.
        if ((flags and 2) != 0) {
            tips = ""
        }
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.loading_dialog, null)
        val dialog = Dialog(
            context,
            R.style.MyDialog
        )
        val tvMessage = contentView.findViewById<TextView>(R.id.tv_loading)
        if (!tips.isNullOrBlank()) {
            tvMessage.text = tips
        } else {
            tvMessage.text = "加载中..."
        }
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The id is the dialog's hashCode and is what callers pass back to dismissDialog.
        val dialogId = dialog.hashCode()
        dialogs.put(dialogId, WeakReference(dialog))
        dialog.show()
        return dialogId
    }
}
