package activity.result

import android.content.Context
import android.content.Intent

/**
 * Describes how to launch an activity for a result and how to parse that result.
 *
 * @param I type of the input required to launch
 * @param O type of the output result
 */
abstract class ActivityResultContract<I, O> {
    /**
     * A result that is available right away, without launching the activity.
     *
     * @param T type of the result value
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Creates the intent that launches the activity.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Converts the returned intent and result code to [O].
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O


    /**
     * The default returns null, so the activity is always launched.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }
}
