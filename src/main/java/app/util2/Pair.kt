/*
 * Serializable two-value data class; equality and hashing come from both values.
 */
package app.util2

import java.io.Serializable

data class Pair<A, B>(val first: A, val second: B) : Serializable {

    /**
     * Replaces the data-class form: Pair(1, "a") prints (1, a).
     */
    override fun toString(): String {
        return "($first, $second)"
    }
}
