/*
 * A NullPointerException subtype built only with a message.
 */
package app.util2

class NullCheckException(s: String) : NullPointerException(s)
