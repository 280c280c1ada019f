/*
 * Stages of web login, passed to LoginWebCallback.onLoginStepChanged as they change.
 */
package app.login.web

enum class LoginStep { LOGIN_PROMPT, AUTH_CODE_EXCHANGE, TOKEN_REFRESH, LOGIN_COMPLETE }
