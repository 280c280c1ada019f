/*
 * Fixed set of three login modes: two login variants and NO_LOGIN.
 */
package unnamed

enum class LoginMode {
    LOGIN,
    LOGIN_PRISA_PROSER,
    NO_LOGIN
}
