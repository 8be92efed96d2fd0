/*
 * A RuntimeException subtype, constructed with or without a message.
 */
package app.util2

class StateException : RuntimeException {

    constructor() : super()

    constructor(s: String) : super(s)
}
