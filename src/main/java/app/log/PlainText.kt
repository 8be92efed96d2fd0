/*
 * Judges whether a buffer holds text by copying at most its first 64 bytes, without consuming the
 * source, and checking up to 16 code points for control characters other than whitespace. A
 * multi-byte character cut off at 64 bytes raises EOFException and is treated as binary.
 */
package app.log

import java.io.EOFException
import okio.Buffer

fun isPlainText(source: Buffer): Boolean {
    return try {
        val prefix = Buffer()
        val byteCount = if (source.size > 64) 64L else source.size

        source.copyTo(prefix, 0L, byteCount)

        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }

            val codePoint = prefix.readUtf8CodePoint()
            // 如果包含控制字符 (isISOControl) 且不是常用的空格/换行，认为是二进制
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    }  catch (e: EOFException) {
        false
    }
}
