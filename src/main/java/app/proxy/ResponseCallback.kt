/*
 * Adapts a Retrofit Callback to a cancellable continuation. It resumes with the full Response for
 * any status code, and with the thrown error when the call fails.
 */
package app.proxy

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ResponseCallback<T>(private val continuation: CancellableContinuation<Response<T>>) :
    Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call<T>, error: Throwable) {
        continuation.resumeWithException(error)
    }
}
