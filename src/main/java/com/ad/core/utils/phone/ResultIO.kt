/*
 * Holds an operation's outcome as either a success value or a Throwable failure, with the other
 * side left null.
 */
package com.ad.core.utils.phone

sealed class ResultIO<SUCCESS, FAILURE : Throwable>(success: SUCCESS?, failure: FAILURE?) {
    var success: SUCCESS? = success
    var failure: FAILURE? = failure
    class Success<SUCCESS, FAILURE : Throwable>(success: SUCCESS) : ResultIO<SUCCESS, FAILURE>(success, null)
    class Failure<SUCCESS, FAILURE : Throwable>(failure: FAILURE) : ResultIO<SUCCESS, FAILURE>(null, failure)
}
