// Bare declaration of Retrofit's package-private OkHttpCall, named by the copied app.proxy.HttpServiceMethod.
package app.proxy;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class OkHttpCall<T> implements Call<T> {
    public OkHttpCall(RequestFactory requestFactory, Object proxy, Object[] args, okhttp3.Call.Factory callFactory,
            Converter<ResponseBody, T> responseConverter) {
    }

    /**
     * This throws in this stub, unlike Retrofit's OkHttpCall, which builds and runs the HTTP
     * request. enqueue likewise throws instead of calling back.
     */
    public Response<T> execute() { throw new UnsupportedOperationException(); }
    public void enqueue(Callback<T> callback) { throw new UnsupportedOperationException(); }
    public boolean isExecuted() { return false; }
    public void cancel() {}
    public boolean isCanceled() { return false; }
    public Call<T> clone() { throw new UnsupportedOperationException(); }
    public Request request() { throw new UnsupportedOperationException(); }
    public Timeout timeout() { throw new UnsupportedOperationException(); }
}
