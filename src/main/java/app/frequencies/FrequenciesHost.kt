package app.frequencies

import app.navigation.PageNavigator2

/**
 * Implemented by the activity hosting FrequenciesFragment; otherApps may be null.
 */
interface FrequenciesHost {
    fun getOtherApps(): PageNavigator2?
}
