/*
 * WebView subclass, inflated from XML since its only constructor takes an AttributeSet, that fixes
 * its settings on construction and hands key/value callbacks to a WebTask run through MainThread.
 * escapeJson backslash-escapes text for embedding in JSON or JavaScript strings.
 */
package com.ralbetro.lib.web.component

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.bridge.WebCallback
import app.common.MainThread
import app.web.WebTask

class CommWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    /**
     * JavaScript and DOM storage are on, file access is off while content access stays on, mixed
     * content is always blocked, the cache is bypassed, text zoom is pinned at 100% and pinch zoom
     * works with the buttons hidden; third-party cookies are accepted for this view.
     */
    init {
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.allowFileAccess = false //文件访问限制
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.allowContentAccess = true
        settings.databaseEnabled = true
        settings.loadWithOverviewMode = true
        settings.savePassword = false
        settings.mediaPlaybackRequiresUserGesture = true
        settings.useWideViewPort = true
        settings.textZoom = 100
        settings.displayZoomControls = false
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }


    /**
     * 进行js回调的函数，用MainThread进行封装
     */
    fun doHandlerTask(key: String, value: Any?, callback: WebCallback? = null) {
        // Runs with zero delay; the callback defaults to null.
        MainThread.runOnMainThread(WebTask(key, value, this, callback), 0L)
    }

    companion object {

        @JvmStatic

        fun escapeJson(value: String): String {
            // Quote, backslash, slash and the b, f, n, r, t control characters are escaped;
            // anything else, other control characters included, passes through, so a/"b becomes
            // a\/\"b.
            val builder = StringBuilder()
            for (c in value.toCharArray()) {
                when (c) {
                    '\"' -> builder.append("\\\"")
                    '\\' -> builder.append("\\\\")
                    '/' -> builder.append("\\/")
                    '\b' -> builder.append("\\b")
                    '\u000C' -> builder.append("\\f") // \f
                    '\n' -> builder.append("\\n")
                    '\r' -> builder.append("\\r")
                    '\t' -> builder.append("\\t")
                    else -> builder.append(c)
                }
            }
            return builder.toString()
        }


        @JvmStatic


        fun postJsCallback(commWebView: CommWebView, key: String, value: Any?) {
            // Passes no callback, so the WebTask receives null.
            commWebView.doHandlerTask(key, value)
        }
    }
}
