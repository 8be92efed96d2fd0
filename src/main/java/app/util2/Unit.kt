/*
 * A singleton object whose string form is kotlin.Unit.
 */
package app.util2

object Unit {

    override fun toString(): String {
        return "kotlin.Unit"
    }
}
