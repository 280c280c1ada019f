package app.frequencies

import app.navigation.PageNavigator2

/**
 * Implemented by the activity hosting FrequenciesFragment; its navigator may be null.
 */
interface FrequenciesHost {
    fun getNavigator(): PageNavigator2?
}
