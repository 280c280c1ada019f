/*
 * Adds nothing to Android's LocationListener and serves only as this app's name for that callback
 * type.
 */
package location2;

import android.location.LocationListener;

public interface LocationUpdates extends LocationListener {
}
