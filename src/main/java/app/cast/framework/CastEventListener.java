/*
 * Base listener whose three callbacks do nothing, so a subclass overrides only the ones it needs.
 */
package app.cast.framework;

import sb.RouteInfo;

public abstract class CastEventListener {
    public void onRouteChanged(int code, RouteInfo route) {
    }

    public void onStatusChanged(int code, int detail) {
    }

    public void onVolumeChanged(int code) {
    }
}
