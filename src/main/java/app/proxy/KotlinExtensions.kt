/*
 * Bridges Retrofit's callback-based Calls into suspending functions, and offers a way to throw
 * only after a real suspension. await and awaitNullable enqueue the call and cancel it when the
 * coroutine is cancelled. Each resumes with the body, or with an HttpException for a
 * non-successful response. They differ only in how a null body is treated. suspendAndThrow hands
 * the throwable to the default dispatcher and suspends.
 */
package app.proxy

import app.util.MixedTaskRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun <T> Call<T>.await(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    when {
                        body != null -> continuation.resume(body)
                        else -> {
                            // A null body on a successful response fails with a
                            // KotlinNullPointerException naming the service and method. The !!
                            // requires the request to carry an Invocation tag.
                            val invocation = call.request().tag(Invocation::class.java)!!
                            val service = invocation.service()
                            val method = invocation.method()
                            continuation.resumeWithException(
                                KotlinNullPointerException("Response from ${service.name}.${method.name} was null but response body type was declared as non-null")
                            )
                        }
                    }
                } else {
                    // A non-successful status such as 404 becomes an HttpException carrying the
                    // whole response.
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Transport failures such as I/O errors reach the coroutine unchanged.
                continuation.resumeWithException(t)
            }
        })
    }
}

internal suspend fun <T> Call<T>.awaitNullable(): T? {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    // A successful response with no body resumes with null here instead of
                    // failing.
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

internal suspend fun Throwable.suspendAndThrow(): Nothing {
    // Suspend and hand the throwable to the continuation from the default dispatcher.
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, MixedTaskRunnable(continuation, 3, this))
        // Returning COROUTINE_SUSPENDED makes the caller always suspend here, so finishing the
        // continuation rests on the dispatched MixedTaskRunnable.
        COROUTINE_SUSPENDED
    }
}
