/*
 * Calls GoogleSignInHelper.onAttach with the application context when AndroidX App Startup creates
 * this component, then returns the GoogleSignInHelper object; no other initializer is required
 * first.
 */
package com.renvolia.framework.authentication.idp.google

import android.content.Context
import androidx.startup.Initializer
import `in`.GoogleSignInHelper

class AuthenticationGoogleInitializer : Initializer<GoogleSignInHelper> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): GoogleSignInHelper {
        GoogleSignInHelper.onAttach(context.applicationContext)
        return GoogleSignInHelper
    }
}
