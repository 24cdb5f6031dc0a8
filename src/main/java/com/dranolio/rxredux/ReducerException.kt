/*
 * Wraps an exception thrown by a reducer and names the state and action it was given.
 */
package com.dranolio.rxredux

@PublishedApi
internal class ReducerException(
        state: Any,
        action: Any,
        cause: Throwable
) : RuntimeException("Exception was thrown by reducer, state = '$state', action = '$action'", cause)
