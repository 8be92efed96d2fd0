@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.buffer

import okio.SegmentedByteString

fun SegmentedByteString.segmentIndex(segment: Int): Int {
    var low = 0
    // Only the first segments.size entries of directory are searched, for segment + 1.
    var high = this.segments.size - 1
    val target = segment + 1
    val directory = this.directory

    // Binary search over the directory; a miss yields the insertion point.
    var index: Int
    while (true) {
        if (low > high) {
            index = -low - 1
            break
        }
        val mid = (low + high) ushr 1
        val midValue = directory[mid]
        if (midValue < target) {
            low = mid + 1
        } else if (midValue > target) {
            high = mid - 1
        } else {
            index = mid
            break
        }
    }
    // Example: values 3 and 7 with segment 4 miss, and return insertion point 1.
    return if (index < 0) index.inv() else index
}
