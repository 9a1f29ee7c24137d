/*
 * Extension helpers on okio's Buffer. selectPrefix matches the buffered bytes against an Options
 * trie, stepping byte by byte through the buffer's ring of segments without consuming anything,
 * and reports which option the data starts with. readUtf8Line reads a line whose newline offset is
 * already known and consumes the terminator too.
 */
package app.buffer

import java.io.EOFException
import okio.Segment
import okio.Buffer
import okio.Options

/**
 * The byte at index i is the lowercase hex digit for value i, from 0 to 15.
 */
val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

// Walks the option trie over the buffered bytes. Returns the selected option index,
// the longest matched prefix index, or -2 when the data ran out and selectTruncated is set.
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {

    val segment = this.head
    if (segment == null) {
        return if (selectTruncated) -2 else -1
    }

    var s_data = segment.data
    var s_pos = segment.pos
    var s_limit = segment.limit
    val trie = options.trie

    var current_segment: Segment? = segment
    var trie_index = 0
    var best_so_far = -1

    // Each node holds a header, then the option index matched so far (-1 for none); a negative
    // header is a scan of that many bytes, and a positive header is a choice among that many
    // bytes.
    outer@ while (true) {
        val node_header_index = trie_index
        val node_header = trie[node_header_index]
        val node_so_far_header = trie[node_header_index + 1]
        var node_index = node_header_index + 2
        if (node_so_far_header != -1) best_so_far = node_so_far_header

        if (current_segment == null) break

        when {
            node_header < 0 -> {
                // Scan node: each following byte must match the trie in order
                val prefix_limit = node_index + (node_header * -1)
                while (true) {
                    val byte = s_data[s_pos++].toInt() and 0xFF
                    val prefix_byte = trie[node_index++]
                    if (byte != prefix_byte) return best_so_far
                    val scan_complete = node_index == prefix_limit
                    if (s_pos == s_limit) {
                        // Segments form a ring, so reaching the head again means every buffered
                        // byte has been read.
                        current_segment = current_segment!!.next!!
                        s_pos = current_segment!!.pos
                        s_data = current_segment!!.data
                        s_limit = current_segment!!.limit
                        if (current_segment === segment) {
                            current_segment = null
                            // Input ended partway through a scan, so the match is truncated.
                            if (!scan_complete) break@outer
                        }
                    }
                    if (scan_complete) {
                        trie_index = trie[node_index]
                        break
                    }
                }
            }

            else -> {
                // Select node: pick the branch whose byte matches
                val byte = s_data[s_pos++].toInt() and 0xFF
                val choice_limit = node_index + node_header
                while (true) {
                    if (node_index == choice_limit) return best_so_far
                    if (byte == trie[node_index]) {
                        // Links sit node_header slots after their bytes: with header 2, the bytes
                        // at n and n+1 link from n+2 and n+3.
                        trie_index = trie[node_index + node_header]
                        break
                    }
                    node_index++
                }

                if (s_pos == s_limit) {
                    current_segment = current_segment!!.next!!
                    s_pos = current_segment!!.pos
                    s_data = current_segment!!.data
                    s_limit = current_segment!!.limit
                    if (current_segment === segment) {
                        current_segment = null
                    }
                }
            }
        }

        // A non-negative link is a final option index; a negative link is the next node's
        // position, negated.
        if (trie_index >= 0) return trie_index
        trie_index = -trie_index
    }

    // Reached only when the data ran out before a final option was found.
    return if (selectTruncated) -2 else best_so_far
}

@Throws(EOFException::class)
fun Buffer.readUtf8Line(byteCount: Long): String {
    if (byteCount > 0) {
        // byteCount is the newline's offset, and a '\r' just before it is dropped and skipped
        // along with it; for example, "ab\r\n" with byteCount 3 reads "ab" and skips 2 bytes.
        val newline = byteCount - 1
        val result = if (getByte(newline) == '\r'.code.toByte()) {
            readUtf8(newline).also { skip(2) }
        } else {
            readUtf8(byteCount).also { skip(1) }
        }
        return result
    }
    return readUtf8(byteCount).also { skip(1) }
}
