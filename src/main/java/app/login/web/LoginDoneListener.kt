package app.login.web

/**
 * Listener for login complete events
 */
fun interface LoginDoneListener {
  /**
   * Invoked with no arguments when login finishes.
   */
  fun onDone()
}
