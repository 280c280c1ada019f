/*
 * Holds the user's default station in LiveData and saves its id in preferences under
 * "default_custom_station". init must be called first with the app state. Until then, reads return
 * null and saves update only the LiveData.
 */
package app.station2

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.generated.AppBootstrap.AppState
import app.core.internal.StationManager
import app.log.LogUtils
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup

object StationRepository {

    private val stationLiveData = MutableLiveData<Startup.Station?>()
    private var appInstance: AppState? = null


    fun onInit() {

    }

    fun getStation(): Startup.Station? {
        return stationLiveData.value
    }

    fun getDefaultCustomStationId(): String? {
        var savedValue: String? = null
        // A non-String value stored under the key throws ClassCastException; the key is then
        // removed synchronously with commit and null is returned.
        try {
            savedValue = appInstance?.preferences?.getString("default_custom_station", null)
        } catch (e: ClassCastException) {
            LogUtils.logException(this, e)
            appInstance?.preferences?.edit()?.run {
                remove("default_custom_station")
                commit()
            }
        }
        return savedValue
    }

    fun init(appInstance: AppState) {
        this.appInstance = appInstance
        val savedId = getDefaultCustomStationId()
        // An id that StationManager does not recognise leaves the LiveData null while the saved
        // preference stays.
        val station = savedId?.run { StationManager.getStationById(savedId) }
        stationLiveData.setValue(station)
    }


    fun saveDefaultStation(stationId: String?) {
        // A null id clears the station, and putString with null removes the preference key. apply
        // writes it asynchronously.
        stationLiveData.setValue(stationId?.run { StationManager.getStationById(this) })
        appInstance?.preferences?.edit()?.run {
            putString("default_custom_station", stationId)
            apply()
        }

        Toast.makeText(
            appInstance?.context, LanguagesFeedRepo.strings.default_station_set, Toast.LENGTH_SHORT
        ).show()
    }

    fun observe(observer: Observer<Startup.Station?>) {
        // observeForever keeps the observer until removeObserver is called, regardless of any
        // lifecycle.
        stationLiveData.observeForever(observer)
    }

    fun removeObserver(observer: Observer<Startup.Station?>) {
        stationLiveData.removeObserver(observer)
    }

    fun shouldShowStationPicker(): Boolean {
        // True only when the station manager allows choosing a default and no id is saved.
        return StationManager.canUserSelectDefaultStation() && !hasCustomStation()
    }

    private fun hasCustomStation(): Boolean = getDefaultCustomStationId() != null
}
