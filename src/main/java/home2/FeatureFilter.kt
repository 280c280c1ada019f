package home2

import com.renvolia.templateapp.core.startup.Startup
import app.core.internal.StationManager
import login.LoginManager

/**
 * Returns the features that should appear on the Home page
 * for the current login state.
 *
 * Keeps features that are swipeable on the home page or of type HOME2,
 * and excludes favourites.
 */
object FeatureFilter {

    /**
     * Re-reads current features and login state on every call, so the result is never cached and
     * follows a login change on the next call.
     */
    fun getHomePageFeatures(): List<Startup.Station.Feature> {
        // A feature passes only when it is swipeable on home or is HOME2, is not FAVOURITES, and
        // suits the current login state.
        return StationManager.getCurrentFeatures().filter { feature ->
            (feature.swipeableOnHomePage || feature.type == Startup.FeatureType.HOME2) &&
                    feature.type != Startup.FeatureType.FAVOURITES &&
                    feature.shouldShowForLoginState(LoginManager.isLoggedIn())
        }
    }
}
