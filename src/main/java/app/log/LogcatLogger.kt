/*
 * Sends OkHttp logging-interceptor output to OkHttp's platform logger, which on Android writes to
 * logcat.
 */
package app.log

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class LogcatLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
