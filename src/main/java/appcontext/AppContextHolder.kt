/*
 * provider is lateinit, so reading it before any code assigns it throws
 * UninitializedPropertyAccessException.
 */
package appcontext

import android.content.Context

/**
 * Keeps the application context for code that has no other way to reach it.
 */
object AppContextHolder {
    lateinit var provider: AppContextProvider
}

class AppContextProvider(val context: Context)
