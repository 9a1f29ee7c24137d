/*
 * Retrofit converter that serializes a request value to JSON through Gson's JsonWriter into an
 * in-memory buffer. It returns the result as a UTF-8 JSON RequestBody. Both constructor arguments
 * must be non-null, or the first convert throws.
 */
package net.valnelor

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class JsonRequestBodyConverter<T>(
        private val gson: Gson?,
        private val typeAdapter: TypeAdapter<T>?) : Converter<T, RequestBody> {

    override fun convert(value: T?): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), utf8)
        val jsonWriter = gson!!.newJsonWriter(writer)
        typeAdapter!!.write(jsonWriter, value)
        // Closing flushes the OutputStreamWriter into the buffer. Without it the body could be
        // empty or cut short.
        jsonWriter.close()
        // readByteString drains the whole buffer into the request body.
        return RequestBody.create(jsonMediaType, buffer.readByteString())
    }

    companion object {
        private val jsonMediaType = "application/json; charset=UTF-8".toMediaType()
        private val utf8 = Charset.forName("UTF-8");
    }
}
