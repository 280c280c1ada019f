/*
 * Holds an authentication, a list of gender names and a gender hint, all kept private.
 */
package profile.setup

import app.auth.Authentication

open class ProfileOptions(private var authentication: Authentication, private var genderNames: List<String>, private var genderHint: String) {
    companion object
}
