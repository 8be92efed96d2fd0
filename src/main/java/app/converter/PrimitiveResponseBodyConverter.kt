/*
 * Turns a plain-text response body into a Boolean, Char, Float, Long or String. It reads the whole
 * body once and converts the text according to an integer tag fixed at construction. The
 * constructor is private, so callers use the preset instances, which GsonConverterFactory selects
 * for its response path.
 */
package app.converter

import retrofit2.Converter
import okhttp3.ResponseBody
import java.io.IOException

internal class PrimitiveResponseBodyConverter<T : Any> private constructor(private val type: Int) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        when (type) {
            // toBoolean gives true only for "true" in any letter case. Any other text, including
            // "1" or "yes", gives false rather than an error.
            BOOLEAN_TYPE -> return (value.string().toBoolean()) as T
            CHARACTER_TYPE -> {
                val text = value.string()
                // A Char needs exactly one character of body text; a body of "ab" fails with an
                // IOException that reports length 2.
                if (text.length != 1) {
                    throw IOException("Expected body of length 1 for Character conversion but was ${text.length}")
                }
                return (text[0]) as T
            }
            // Float and Long parse the whole text and throw NumberFormatException on anything that
            // is not a number in that format.
            FLOAT_TYPE -> return (value.string().toFloat()) as T
            LONG_TYPE -> return (value.string().toLong()) as T
            STRING_TYPE -> {
                return (value.string()) as T
            }
            else -> return (value.string()) as T
        }
    }

    companion object {
        private const val BOOLEAN_TYPE = 0
        private const val CHARACTER_TYPE = 1
        private const val FLOAT_TYPE = 2
        private const val LONG_TYPE = 3
        private const val STRING_TYPE = 4

        @JvmField
        val BOOLEAN: PrimitiveResponseBodyConverter<Boolean> = PrimitiveResponseBodyConverter(
            BOOLEAN_TYPE
        )
        @JvmField
        val CHARACTER: PrimitiveResponseBodyConverter<Char> = PrimitiveResponseBodyConverter(
            CHARACTER_TYPE
        )
        @JvmField
        val FLOAT: PrimitiveResponseBodyConverter<Float> = PrimitiveResponseBodyConverter(
            FLOAT_TYPE
        )
        @JvmField
        val LONG: PrimitiveResponseBodyConverter<Long> = PrimitiveResponseBodyConverter(
            LONG_TYPE
        )

        @JvmField
        val STRING: PrimitiveResponseBodyConverter<String> = PrimitiveResponseBodyConverter(
            STRING_TYPE
        )

    }
}
