package app.util2

// Also serves as the marker for a Lazy value that is not initialized yet.
public object ExceptionUtils {

    @JvmStatic
    public fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        if (exception !== suppressed) {
            // A throwable is never recorded as suppressed by itself.
            exception.addSuppressed(suppressed)
        }
    }
}
