package app.converter

import retrofit2.Converter
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import java.lang.reflect.ParameterizedType

/**
 * Returns the body as plain text when the adapter's generic superclass is
 * parameterized with String, otherwise reads it as JSON through the adapter.
 */
class GsonTypedResponseConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, Any?> {

    override fun convert(value: ResponseBody): Any? {
        // This is the first type argument of the adapter class's generic superclass. If that
        // superclass is not parameterized, the value is null and the body is read as JSON.
        val type =
            ((adapter.javaClass.genericSuperclass as? ParameterizedType)
                ?.actualTypeArguments)
                ?.firstOrNull()

        if (String::class.java == type) {
            // string() reads the whole body and closes it.
            return value.string()
        }
        val jsonReader = gson.newJsonReader(value.charStream())
        jsonReader.isLenient = false
        value.use {
            return (adapter.read(jsonReader))
        }
    }
}
