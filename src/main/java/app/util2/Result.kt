/*
 * Wraps an exception in Result.Failure so it travels as a plain value; Failures compare by their
 * exception, and exceptionOrNull gives null for any value that is not a Failure.
 */
package app.util2

import java.io.Serializable

class Result<T> : Serializable {

    class Failure(val exception: Throwable) : Serializable {

        override fun equals(other: Any?): Boolean {
            return other is Result.Failure && exception == other.exception
        }

        override fun hashCode(): Int {
            return exception.hashCode()
        }

        override fun toString(): String {
            return "Failure($exception)"
        }
    }

    companion object {

        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            (value as? Failure)?.exception
    }
}
