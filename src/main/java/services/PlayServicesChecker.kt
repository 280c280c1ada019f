/*
 * Wraps the GoogleApiAvailability singleton behind a single check method; instance() builds a new
 * wrapper on each call.
 */
package services

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Tells whether Google Play services can be used: check() gives a ConnectionResult code.
 */
class PlayServicesChecker private constructor(private val availability: GoogleApiAvailability) {

    fun check(context: Context): Int = availability.isGooglePlayServicesAvailable(context)

    companion object {
        fun instance() = PlayServicesChecker(GoogleApiAvailability.getInstance())
    }
}
