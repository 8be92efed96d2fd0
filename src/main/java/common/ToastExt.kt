package common

import android.content.Context
import app.common.ToastCompat

/**
 * Shows a toast with this context.
 */
fun Context.showToast(text: String?) = ToastCompat.showToast(this, text)
