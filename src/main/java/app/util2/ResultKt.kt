/*
 * Wraps exceptions as Result.Failure and rethrows a Failure's exception; any other value passes.
 */
package app.util2

public fun createFailure(exception: Throwable): Result.Failure {
    return Result.Failure(exception)
}

public fun throwOnFailure(value: Any) {
    if (value is Result.Failure) {
        throw value.exception
    }
}
