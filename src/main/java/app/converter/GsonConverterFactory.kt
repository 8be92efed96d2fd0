/*
 * Picks Retrofit converters by the declared body type. String and the eight primitive classes get
 * text-based converters. Every other type is serialized or parsed as JSON through the adapter that
 * the shared Gson instance resolves for it. Requests for String and primitives all share
 * ToStringRequestBodyConverter, while responses map each of those nine types to its own preset
 * converter.
 */
package app.converter

import retrofit2.Converter
import retrofit2.Retrofit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

class GsonConverterFactory(
    private val gson: Gson
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // Matching uses Type equality, so only String and primitive classes such as int reach this
        // branch. A boxed type such as java.lang.Integer, which is what Kotlin uses for Int inside
        // a generic like Call<Int>, falls through to Gson.
        return when (type) {
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Byte::class.javaPrimitiveType,
            Char::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Short::class.javaPrimitiveType -> ToStringRequestBodyConverter
            else -> {
                val typeToken = TypeToken.get(type)
                val adapter = gson.getAdapter(typeToken)
                GsonRequestBodyConverter(gson, adapter)
            }
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Each primitive goes to one preset converter. For example, int maps to
        // NumberResponseBodyConverter.INTEGER, so a body of 42 becomes the Int 42 without JSON
        // parsing.
        return when (type) {
            String::class.java -> PrimitiveResponseBodyConverter.STRING
            Boolean::class.javaPrimitiveType -> PrimitiveResponseBodyConverter.BOOLEAN
            Byte::class.javaPrimitiveType -> NumberResponseBodyConverter.BYTE
            Char::class.javaPrimitiveType -> PrimitiveResponseBodyConverter.CHARACTER
            Double::class.javaPrimitiveType -> NumberResponseBodyConverter.DOUBLE
            Float::class.javaPrimitiveType -> PrimitiveResponseBodyConverter.FLOAT
            Int::class.javaPrimitiveType -> NumberResponseBodyConverter.INTEGER
            Long::class.javaPrimitiveType -> PrimitiveResponseBodyConverter.LONG
            Short::class.javaPrimitiveType -> NumberResponseBodyConverter.SHORT
            else -> {
                val typeToken = TypeToken.get(type)
                val adapter = gson.getAdapter(typeToken)
                GsonResponseBodyConverter(gson, adapter)
            }
        }
    }
}
