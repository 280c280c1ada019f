/*
 * Attaches a login callback; when given null, setCallback is skipped and the view keeps its
 * current state.
 */
@file:JvmName("LoginWebViewKt")

package app.login.web

import com.renvolia.templateapp.ninessologin.view.view.LoginWebView

fun LoginWebView.setAuthListener(callback: LoginWebCallback?) {
  callback?.let { setCallback(it) }
}
