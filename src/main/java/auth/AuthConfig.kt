/*
 * Holds the values for authentication: base URL, client id, redirect URL, activity host,
 * preferences and a home-launch callback.
 */
package auth

import android.content.SharedPreferences
import app.lifecycle4.ActivityHost

class AuthConfig(val baseUrl: String, val clientId: String, val redirectUrl: String, val lifecyleManager: ActivityHost, val appSettings: SharedPreferences, val launchHomeBehaviourProvider: () -> Unit)
