/*
 * Parses a response body as strict JSON with a Gson type adapter, and closes the body once the
 * adapter has returned a value or thrown.
 */
package app.converter

import retrofit2.Converter
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody

internal class GsonResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        val jsonReader = gson.newJsonReader(value.charStream())
        jsonReader.isLenient = false
        value.use {
            return adapter.read(jsonReader)
        }
    }
}
