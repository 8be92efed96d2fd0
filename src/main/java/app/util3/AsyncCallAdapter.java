/*
 * Adapts a Retrofit Call into a Stream source typed on its Response, keeping the call in delegate.
 */
package app.util3;

import retrofit2.Response;
import retrofit2.Call;
import app.reactive.Stream;

public final class AsyncCallAdapter<T> implements Stream.Source<Response<T>> {
    public Call<T> delegate;

    public AsyncCallAdapter(Call call) {
        this.delegate = call;
    }
}
