/*
 * Serializes a request value into a JSON body through a Gson type adapter. Characters are encoded
 * as UTF-8 into an in-memory okio buffer, and the buffered bytes become the request body.
 * GsonStreamConverterFactory hands this converter out for every request type.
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

class GsonBodyRequestConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        val buffer = okio.Buffer()
        try {
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            // Both writers are closed before the buffer is read, so characters still held in the
            // encoder are flushed into it first.
            writer.use {
                gson.newJsonWriter(it).use {
                    adapter.write(it, value)
                }
            }
        } catch (e: Exception) {
            // The failure is logged and then rethrown, so Retrofit still sees the error.
            Log.e("Exception", Log.getStackTraceString(e))
            throw e
        }
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

        companion object {
            val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaTypeOrNull()
            val UTF_8 = Charset.forName("UTF-8")
        }
}
