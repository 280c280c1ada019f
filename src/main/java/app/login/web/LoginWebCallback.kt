/*
 * Lets a login web view report page loads, with a done listener, and login step changes.
 */
package app.login.web

import disposable.DisposableHost

interface LoginWebCallback : DisposableHost {
  fun onPageLoaded(doneListener: LoginDoneListener)
  fun onLoginStepChanged(loginStep: LoginStep)
}
