package app.buffer

import n3.f_2
import n3.t_2
import n3.x_2

val hexDigits = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * When the byte before the newline is '\r', O gets one byte less and G gets 2 instead of 1, so
 * CRLF and LF lines end alike; newline > 0 keeps index 0 from looking back.
 */
fun f_2.readUtf8Line(newline: Long): String =
    if (newline > 0L && this.j(newline - 1L) == '\r'.code.toByte()) {
        val str = O(newline - 1L, Charsets.UTF_8)
        G(2L)
        str
    } else {
        val str = O(newline, Charsets.UTF_8)
        G(1L)
        str
    }

fun f_2.selectPrefix(options: t_2, selectChunkEagerly: Boolean): Int {
    // No head segment means no input: -2 in eager mode, otherwise -1.
    val segment = this.V ?: return if (selectChunkEagerly) -2 else -1

    var result = -1
    var trieIndex = 0
    var currentSegment: x_2? = segment
    var pos = segment.b
    var limit = segment.c
    var data = segment.a

    outer@
    while (true) {
        // Each node opens with ch and a token; a token other than -1 is the longest full match so
        // far.
        val trie = options.W
        val ch = trie[trieIndex++]
        var candidateToken = trie[trieIndex++]

        if (candidateToken != -1) {
            result = candidateToken
        }

        if (currentSegment == null) {
            break
        }

        // A negative ch starts a literal run of -ch bytes that must all match in order.
        if (ch < 0) {
            val count = -ch
            val end_offset = trieIndex + count

            while (true) {
                val bits = data[pos++].toInt() and 0xFF
                if (bits != trie[trieIndex++]) return result

                val is_eof = trieIndex == end_offset
                // Segments form a ring, so coming back to the head means the input has ended.
                if (pos == limit) {
                    val next = checkNotNull(currentSegment!!.f)
                    currentSegment = next
                    pos = next.b
                    limit = next.c
                    data = next.a
                    if (currentSegment === segment) {
                        // Input ended inside the run, so this prefix is incomplete.
                        if (!is_eof) break@outer
                        currentSegment = null
                    }
                }

                if (is_eof) {
                    candidateToken = trie[trieIndex]
                    break
                }
            }
        } else {
            // A positive ch lists ch candidate bytes, then ch links; the link for the byte at i
            // sits at i + ch.
            val bits = data[pos++].toInt() and 0xFF

            val search_limit = trieIndex + ch
            while (true) {
                if (trieIndex == search_limit) return result

                if (bits == trie[trieIndex]) {
                    candidateToken = trie[trieIndex + ch]
                    if (pos == limit) {
                        val next = checkNotNull(currentSegment!!.f)
                        currentSegment = next
                        pos = next.b
                        limit = next.c
                        data = next.a
                        if (currentSegment === segment) {
                            currentSegment = null
                        }
                    }
                    break
                }
                trieIndex++
            }
        }

        // A non-negative link is the chosen token; a negative one is the next node's index,
        // negated.
        if (candidateToken >= 0) {
            return candidateToken
        }

        trieIndex = -candidateToken
    }

    // Input ended mid-match: eager mode gives -2, otherwise the best full match or -1.
    return if (selectChunkEagerly) -2 else result
}
