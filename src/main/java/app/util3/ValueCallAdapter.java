/*
 * Adapts a Retrofit Call into a Stream source of its Responses. ConverterAdapter uses it whenever
 * isBody is false.
 */
package app.util3;

import retrofit2.Response;
import retrofit2.Call;
import app.reactive.Stream;

public final class ValueCallAdapter<T> implements Stream.Source<Response<T>> {
    public Call<T> delegate;

    public ValueCallAdapter(Call call) {
        this.delegate = call;
    }
}
