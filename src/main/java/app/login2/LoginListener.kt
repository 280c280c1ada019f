/*
 * A parent fragment implements this callback to learn that passcode login succeeded.
 */
package app.login2

interface LoginListener {
    fun onLoginFinished()
}
