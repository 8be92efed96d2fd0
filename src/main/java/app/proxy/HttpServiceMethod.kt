/*
 * Turns a service-method invocation into an OkHttpCall built from the request factory, call
 * factory and response converter. Each subclass then adapts that call into the method's return
 * value. CallAdapted returns whatever its CallAdapter produces. The two suspend variants adapt the
 * call, take the caller's Continuation from the last argument and start a coroutine on it. That
 * coroutine delivers either the whole Response or only the awaited body, and failures raised while
 * starting are passed back through suspendAndThrow.
 */
package app.proxy

import okhttp3.ResponseBody
import retrofit2.CallAdapter
import retrofit2.Converter
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal abstract class HttpServiceMethod<ResponseT, ReturnT>(
    private val requestFactory: RequestFactory,
    private val callFactory: okhttp3.Call.Factory,
    private val responseConverter: Converter<ResponseBody, ResponseT>,
) : ServiceMethod<ReturnT>() {

    /**
     * Each invocation builds a fresh OkHttpCall from the proxy and its arguments, so no call is
     * shared between invocations.
     */
    override operator fun invoke(proxy: Any?, args: Array<Any?>): ReturnT? {
        val call = OkHttpCall(requestFactory, proxy, args, callFactory, responseConverter)
        return adapt(call, args)
    }

    protected abstract fun adapt(call: OkHttpCall<ResponseT>, args: Array<Any?>): ReturnT?

    class CallAdapted<ResponseT, ReturnT>(
        requestFactory: RequestFactory,
        callFactory: okhttp3.Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        private val callAdapter: CallAdapter<ResponseT, ReturnT>,
    ) : HttpServiceMethod<ResponseT, ReturnT>(requestFactory, callFactory, responseConverter) {

        override fun adapt(call: OkHttpCall<ResponseT>, args: Array<Any?>): ReturnT? {
            return callAdapter.adapt(call)
        }
    }

    class SuspendForResponse<ResponseT>(
        requestFactory: RequestFactory,
        callFactory: okhttp3.Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        private val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>,
    ) : HttpServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

        override fun adapt(call: OkHttpCall<ResponseT>, args: Array<Any?>): Any? {
            // This local shadows the parameter, so the rest of the method uses the adapted Call,
            // not the raw OkHttpCall.
            val call = callAdapter.adapt(call)
            // The continuation of a suspend service method is its last argument.
            @Suppress("UNCHECKED_CAST")
            val continuation = args[args.size - 1] as Continuation<Any?>
            try {
                // startCoroutineUninterceptedOrReturn returns COROUTINE_SUSPENDED while the
                // request is pending, or the result itself if the block finishes without
                // suspending, and that value goes straight back to the caller.
                return suspend {
                    // Cancelling the caller's coroutine cancels the HTTP call, and
                    // ResponseCallback resumes with the full Response whatever its status code.
                    suspendCancellableCoroutine<Response<ResponseT>> { cont ->
                        cont.invokeOnCancellation { call.cancel() }
                        call.enqueue(ResponseCallback<ResponseT>(cont))
                    }
                }.startCoroutineUninterceptedOrReturn(continuation)
            } catch (e: Exception) {
                // An exception thrown while starting the coroutine is delivered to the
                // continuation after a suspension, not thrown synchronously to the caller.
                return suspend { e.suspendAndThrow() }.startCoroutineUninterceptedOrReturn(continuation)
            }
        }
    }

    class SuspendForBody<ResponseT>(
        requestFactory: RequestFactory,
        callFactory: okhttp3.Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        private val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>,
        private val isNullable: Boolean,
    ) : HttpServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {
        private val alwaysNullable = false

        override fun adapt(call: OkHttpCall<ResponseT>, args: Array<Any?>): Any? {
            val call = callAdapter.adapt(call)
            // The continuation of a suspend service method is its last argument.
            @Suppress("UNCHECKED_CAST")
            val continuation = args[args.size - 1] as Continuation<Any?>
            try {
                // When isNullable is set, awaitNullable resumes with a null body; otherwise await
                // fails if a successful response has a null body.
                if (isNullable) {
                    return suspend { call.awaitNullable() }.startCoroutineUninterceptedOrReturn(continuation)
                }
                if (alwaysNullable) {
                    return suspend { call.awaitNullable() }.startCoroutineUninterceptedOrReturn(continuation)
                }
                return suspend { call.await() }.startCoroutineUninterceptedOrReturn(continuation)
            } catch (e: VirtualMachineError) {
                throw e
            } catch (e: ThreadDeath) {
                throw e
            } catch (e: LinkageError) {
                throw e
            } catch (e: Throwable) {
                return suspend { e.suspendAndThrow() }.startCoroutineUninterceptedOrReturn(continuation)
            }
        }
    }
}
