/*
 * Sends every request and response type through Gson, with no special case for strings or
 * primitives. Requests use GsonBodyRequestConverter and responses use GsonTypedResponseConverter,
 * and both are built around the adapter Gson resolves for the declared type.
 */
package app.converter

import retrofit2.Converter
import retrofit2.Retrofit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

class GsonStreamConverterFactory(private val gson: Gson) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val typeToken = TypeToken.get(type)
        val adapter = gson.getAdapter(typeToken)
        return GsonBodyRequestConverter(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val typeToken = TypeToken.get(type)
        val adapter = gson.getAdapter(typeToken)
        return GsonTypedResponseConverter(gson, adapter)
    }
}
