/*
 * Turns a plain-text response body into a Byte, Double, Int or Short by parsing the whole body
 * string. There is one shared instance for each kind, chosen by an integer tag.
 */
package app.converter

import retrofit2.Converter
import okhttp3.ResponseBody

internal class NumberResponseBodyConverter<T: Number> private constructor(
    private val type: Int) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        when (type) {
            // The body must be a bare number: "42" gives 42, while "4.2" or an empty body throws
            // NumberFormatException. A value outside the target range, such as "300" for Byte,
            // also throws.
            BYTE_TYPE -> return (value.string().toByte()) as T

            DOUBLE_TYPE -> return  (value.string().toDouble()) as T

            INTEGER_TYPE -> return (value.string().toInt()) as T

            SHORT_TYPE -> return  (value.string().toShort()) as T

            else -> return  (value.string().toShort()) as T
        }
    }

    companion object {
        private const val BYTE_TYPE = 0
        private const val DOUBLE_TYPE = 1
        private const val INTEGER_TYPE = 2
        private const val SHORT_TYPE = 3

        @JvmField val BYTE = NumberResponseBodyConverter<Byte>(
            BYTE_TYPE
        )

        @JvmField val DOUBLE = NumberResponseBodyConverter<Double>(
            DOUBLE_TYPE
        )

        @JvmField val INTEGER = NumberResponseBodyConverter<Int>(
            INTEGER_TYPE
        )

        @JvmField val SHORT = NumberResponseBodyConverter<Short>(
            SHORT_TYPE
        )
    }
}
