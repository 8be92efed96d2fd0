/*
 * Helpers that reach into okio internals. readUtf8Line consumes one line that ends at a known
 * newline offset. selectPrefix matches the buffer's leading bytes against the trie in an okio
 * Options without consuming them, walking the circular segment list. It returns the matched option
 * index, the last complete option passed before a mismatch, -1 when nothing matched, or -2 when
 * selectChunkEagerly is set and the data ran out first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.buffer

import okio.Buffer
import okio.Options
import okio.Segment

/**
 * ASCII bytes of the lowercase hex digits, so entry i is the digit for value i, from 0 to 15.
 */
val hexDigits = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * When the byte before the newline is '\r', readString gets one byte less and skip gets 2 instead of 1, so
 * CRLF and LF lines end alike; newline > 0 keeps index 0 from looking back.
 */
fun Buffer.readUtf8Line(newline: Long): String =
    if (newline > 0L && this[newline - 1L] == '\r'.code.toByte()) {
        val str = readString(newline - 1L, Charsets.UTF_8)
        skip(2L)
        str
    } else {
        val str = readString(newline, Charsets.UTF_8)
        skip(1L)
        str
    }

fun Buffer.selectPrefix(options: Options, selectChunkEagerly: Boolean): Int {
    // An empty buffer has no byte to test, so this returns -2 in eager mode and -1 otherwise.
    val segment = this.head ?: return if (selectChunkEagerly) -2 else -1

    var result = -1
    var trieIndex = 0
    var currentSegment: Segment? = segment
    var pos = segment.pos
    var limit = segment.limit
    var data = segment.data

    outer@
    while (true) {
        val trie = options.trie
        // Each node holds a byte count and then the option index that ends at this node, or -1. A
        // negative count is a run of that many literal bytes followed by one next-entry. A
        // non-negative count is a choice among that many bytes followed by as many next-entries.
        val ch = trie[trieIndex++]
        var candidateToken = trie[trieIndex++]

        if (candidateToken != -1) {
            result = candidateToken
        }

        if (currentSegment == null) {
            break
        }

        if (ch < 0) {
            val count = -ch
            val runEnd = trieIndex + count

            while (true) {
                val bits = data[pos++].toInt() and 0xFF
                if (bits != trie[trieIndex++]) return result

                val runComplete = trieIndex == runEnd
                if (pos == limit) {
                    val next = checkNotNull(currentSegment!!.next)
                    currentSegment = next
                    pos = next.pos
                    limit = next.limit
                    data = next.data
                    // Getting back to head means every buffered byte has been read.
                    if (currentSegment === segment) {
                        if (!runComplete) break@outer
                        currentSegment = null
                    }
                }

                if (runComplete) {
                    candidateToken = trie[trieIndex]
                    break
                }
            }
        } else {
            val bits = data[pos++].toInt() and 0xFF

            val searchLimit = trieIndex + ch
            while (true) {
                if (trieIndex == searchLimit) return result

                if (bits == trie[trieIndex]) {
                    candidateToken = trie[trieIndex + ch]
                    if (pos == limit) {
                        val next = checkNotNull(currentSegment!!.next)
                        currentSegment = next
                        pos = next.pos
                        limit = next.limit
                        data = next.data
                        if (currentSegment === segment) {
                            currentSegment = null
                        }
                    }
                    break
                }
                trieIndex++
            }
        }

        // A next-entry of 0 or more is the final option index; a negative one is the negated trie
        // offset of the next node.
        if (candidateToken >= 0) {
            return candidateToken
        }

        trieIndex = -candidateToken
    }

    return if (selectChunkEagerly) -2 else result
}
