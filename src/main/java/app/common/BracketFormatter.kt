package app.common

object BracketFormatter {
    @JvmStatic
    fun wrapInBrackets(text: String): String {
        // Example: "abc" gives "[abc]", and empty text gives "[]".
        return "[$text]"
    }

    interface StringCallback {
        fun onResult(value: String)
    }
}
