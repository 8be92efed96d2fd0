package app.buffer

import n3.z_2

fun z_2.segmentIndex(segment: Int): Int {
    var low = 0
    // Only the first Z.size entries of a0 are searched, for segment + 1.
    var high = this.Z.size - 1
    val target = segment + 1
    val directory = this.a0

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
