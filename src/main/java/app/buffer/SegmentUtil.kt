/*
 * Maps a byte offset to the index of the segment that holds it, using a binary search over the
 * first segments.size directory entries, which are the cumulative end offsets.
 */
package app.buffer

import okio.SegmentedByteString

// Binary search in the segment directory for the segment holding the given offset
fun SegmentedByteString.segment(offset: Int): Int {
    val directory = this.directory
    // Adding 1 lets an exact hit return the segment whose last byte is at offset; a miss returns
    // low, the first segment ending beyond offset.
    val requestedOffset = offset + 1
    var low = 0
    var high = this.segments.size - 1
    while (true) {
        if (low <= high) {
            val mid = (low + high).ushr(1)
            val midVal = directory[mid]
            if (midVal < requestedOffset) {
                low = mid + 1
                continue
            } else {
                if (midVal <= requestedOffset) return mid
                high = mid - 1
                continue
            }
        } else {
            val foundIndex = low.inv()
            return foundIndex.inv()
        }
    }
}
