package app.log

import java.io.EOFException
import n3.f_2

fun isPlainText(source: f_2): Boolean {
    return try {
        val prefix = f_2()
        val byteCount = if (source.W > 64) 64L else source.W

        source.i(prefix, 0L, byteCount)

        for (i in 0 until 16) {
            if (prefix.v()) {
                break
            }

            val codePoint = prefix.Q()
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
