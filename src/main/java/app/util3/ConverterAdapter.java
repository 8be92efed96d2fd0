/*
 * Retrofit CallAdapter that turns a Call into a reactive stream object, with the wrapping chosen
 * by flags fixed at construction. adapt builds a source around the call and may wrap it in
 * ResultAdapterWrapper or FactoryWrapper. A global hook may then replace the source. The result is
 * the bare stream or a single-value or task wrapper around it. If building the task wrapper fails
 * with anything but NullPointerException, the error goes to a global handler and the thread's
 * uncaught-exception handler, then is rethrown.
 */
package app.util3;

import java.lang.reflect.Type;

import app.hooks.Hooks;
import app.hooks.SourceHook;
import retrofit2.CallAdapter;
import retrofit2.Call;
import app.reactive.Stream;
import app.reactive.TaskSource;
import app.reactive.TaskStream;
import app.reactive.WrappedStream;
import app.reactive.source.DefaultSource;

public final class ConverterAdapter<R> implements CallAdapter<R, Object> {

    public final Type responseType;

    public final boolean isBody;

    public final boolean isBlocking;

    public final boolean isAsync;

    public final boolean isSingle;

    public final boolean isResult;

    public ConverterAdapter(Type type, boolean isBlocking, boolean isAsync, boolean isSingle, boolean isResult) {
        this.responseType = type;
        // isBody is set to false whatever the arguments, so adapt always takes the
        // ValueCallAdapter branch.
        this.isBody = false;
        this.isBlocking = isBlocking;
        this.isAsync = isAsync;
        this.isSingle = isSingle;
        this.isResult = isResult;
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }

    @Override
    public final Object adapt(Call<R> call) {
        Stream.Source source;
        if (this.isBody) {
            source = new AsyncCallAdapter<>(call);
        } else {
            source = new ValueCallAdapter<>(call);
        }
        // isBlocking wins over isAsync. When both are false the source stays unwrapped.
        if (this.isBlocking) {
            source = new ResultAdapterWrapper<>(source);
        } else if (this.isAsync) {
            source = new FactoryWrapper<>(source);
        }
        // an installed hook may replace the source
        SourceHook hook = Hooks.sourceHook;
        Stream stream = new Stream<>(hook != null ? (Stream.Source) hook.apply(source) : source);
        // isSingle wins over isResult. Each wraps the stream built above, which is returned bare
        // only when both are false.
        if (this.isSingle) {
            return new WrappedStream<>(new DefaultSource<>(stream));
        }
        if (this.isResult) {
            TaskSource taskSource = new TaskSource(stream);
            try {
                return new TaskStream(taskSource);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                CommonUtils handler = Hooks.errorHandler;
                report: {
                    if (handler != null) {
                        try {
                            handler.handleError(e);
                            // A successful handler call skips the uncaught-exception report below.
                            break report;
                        } catch (Throwable e1) {
                            System.err.println("The onError handler threw an Exception. It shouldn't. => "
                                    + e1.getMessage());
                            e1.printStackTrace();
                            Thread thread = Thread.currentThread();
                            // When the handler itself throws, its exception and then the original
                            // one both reach the uncaught-exception handler.
                            thread.getUncaughtExceptionHandler().uncaughtException(thread, e1);
                        }
                    }
                    Thread thread = Thread.currentThread();
                    thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
                }
                // adapt cannot throw a checked Throwable, so the failure leaves as an unchecked
                // NullPointerException with e as its cause.
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
        }
        return stream;
    }
}
