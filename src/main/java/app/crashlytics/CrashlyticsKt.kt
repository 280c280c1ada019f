/*
 * Exposes the FirebaseCrashlytics instance as an extension property on Singleton.
 */
package app.crashlytics

import app.core.Singleton
import com.google.firebase.crashlytics.FirebaseCrashlytics

val Singleton.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
