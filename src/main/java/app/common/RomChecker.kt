/*
 * Small holder for a bracket-wrapping helper and for the callback type that receives the ROM type
 * string.
 */
package app.common

/**
 * The vendor ROM type ("miui", "emui", "flyme", ...) read from getprop; ActionRunnable kind 17 does the reading.
 */
object RomChecker {
    @JvmStatic
    fun wrapInBrackets(text: String): String {
        // Example: "abc" gives "[abc]", and empty text gives "[]".
        return "[$text]"
    }

    /**
     * Receives the ROM type once it has been read.
     */
    interface StringCallback {
        fun onResult(romType: String)
    }
}
