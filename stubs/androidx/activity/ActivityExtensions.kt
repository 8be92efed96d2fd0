// Stand-in for the androidx.activity Kotlin extensions addCallback and enableEdgeToEdge.
package androidx.activity

import android.graphics.Color

fun OnBackPressedDispatcher.addCallback(enabled: Boolean = true, onBackPressed: OnBackPressedCallback.() -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed()
    }
    addCallback(callback)
    return callback
}

/**
 * Sets no bar icon appearance, which AndroidX's enableEdgeToEdge also does.
 */
fun ComponentActivity.enableEdgeToEdge() {
    window.setDecorFitsSystemWindows(false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
