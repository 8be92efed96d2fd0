/*
 * Holds the shared JSON media type and UTF-8 charset, plus two request converters that use them.
 * One sends a value's toString() text and serves strings and primitives. The other serializes any
 * value with a Gson adapter into a buffered UTF-8 body.
 */
package app.converter

import android.util.Log
import retrofit2.Converter
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.OutputStreamWriter
import java.nio.charset.Charset

internal object RequestBodyConverters {
    val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaTypeOrNull()
    val UTF_8 = Charset.forName("UTF-8")
}

object ToStringRequestBodyConverter : Converter<Any?, RequestBody> {
    override fun convert(value: Any?): RequestBody {
        var mediaType = RequestBodyConverters.JSON_MEDIA_TYPE

        // A null value becomes the text "null".
        val text = value.toString()

        var charset = Charsets.UTF_8

        // JSON_MEDIA_TYPE already carries charset=UTF-8, so the else branch runs and the text is
        // encoded as UTF-8. The append branch applies only to a media type that has no charset
        // parameter.
        if (mediaType != null) {
            val withCharset = mediaType.charset()
            if (withCharset == null) {
                mediaType = "$mediaType; charset=utf-8".toMediaTypeOrNull()

            } else {
                charset = withCharset
            }
        }

        val bytes: ByteArray = text.toByteArray(charset)

        val byteCount = bytes.size

        return bytes.toRequestBody(mediaType, 0, byteCount)
    }
}

internal class GsonRequestBodyConverter<T>(
    private val gson: Gson, private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = okio.Buffer()
        try {
            val writer = OutputStreamWriter(buffer.outputStream(), RequestBodyConverters.UTF_8)
            // Closing the writers flushes the encoded characters into the buffer, which is why the
            // buffer is read only after both use blocks end.
            writer.use {
                    gson.newJsonWriter(it).use {
                        adapter.write(it, value)
                    }
                }
        } catch (e: Exception) {
            Log.e("Exception", Log.getStackTraceString(e))
            throw e
        }
        return buffer.readByteString().toRequestBody(RequestBodyConverters.JSON_MEDIA_TYPE)
    }
}
