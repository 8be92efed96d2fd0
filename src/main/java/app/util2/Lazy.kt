/*
 * Computes a value on first read of value and caches it, with ExceptionUtils in _value as the
 * not-yet-computed marker; toString reports that state without forcing computation.
 */
package app.util2

import java.io.Serializable

class Lazy<T : Any?>(private var initializer: Function0<T>?) : Serializable {

    @Volatile
    private var _value: Any? = ExceptionUtils

    val value: T
        get() {
            val current: Any? = _value
            if (current !== ExceptionUtils) {
                return current as T
            } else {
                return synchronized(lock) {
                    var stored: Any? = _value
                    // Checked again under the lock so that a thread which waited while another
                    // computed does not run the initializer twice.
                    if (stored === ExceptionUtils) {
                        val typedValue = initializer!!()
                        stored = typedValue
                        _value = typedValue
                        initializer = null
                    }
                    (stored as T)
                }
            }
        }

    private val lock: Any = this

    override fun toString(): String {
        return if (_value !== ExceptionUtils) value.toString() else "Lazy value not initialized yet."
    }
}
