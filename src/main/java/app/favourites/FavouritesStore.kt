/*
 * Keeps favourite tracks in memory as an observable map keyed by uid and exposes them as a
 * LiveData list. Once loadFavourites has run, each change to the map writes a snapshot of it to a
 * private file on a new thread. The background read then replaces the map with the saved list.
 * toggleFavourite adds a track at once, or removes it after a confirmation dialog. All file reads
 * and writes pass through one synchronized method, so they never overlap.
 */
package app.favourites

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import analytics2.Analytics2
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.AnalyticsManager
import app.generated.AppBootstrap
import app.lifecycle2.AppLifecycleManager
import app.log.LogUtils
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.tracks.TrackType
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object FavouritesStore {

    /**
     * This is a var because onLoaded swaps in a newly built map, and the change listener has to be
     * moved to each new instance.
     */
    private var favouritesMap: ObservableMap<String, FavouriteTrack> = ObservableArrayMap()
    private val favouritesLiveData: MutableLiveData<List<FavouriteTrack>> = MutableLiveData()
    /**
     * Saves the whole map whenever a key is added, removed or replaced. It is attached only in
     * loadFavourites and onLoaded, so changes made before loadFavourites runs are not written.
     */
    private val mapChangeListener =
        object : ObservableMap.OnMapChangedCallback<ObservableMap<String, FavouriteTrack>, String, FavouriteTrack>() {
            override fun onMapChanged(sender: ObservableMap<String, FavouriteTrack>, key: String) {
                persistFavourites()
            }
        }

    val trackFavouritesLiveData: MutableLiveData<List<FavouriteTrack>>
        get() = favouritesLiveData
    private var readCallback: FavouritesCallback<List<FavouriteTrack>>? = null

    /**
     * onResult receives true after an add or a confirmed removal, and false when Cancel is
     * pressed. It is not called if the dialog is dismissed without either button.
     */
    fun toggleFavourite(activity: Activity, track: TrackType, onResult: ((Boolean) -> Unit)? = null) {
        val strings = LanguagesFeedRepo.strings

        val context = activity.applicationContext

        if (isFavourite(track)) {
            LogUtils.logInfo(this, "Track is favourited, do you want to remove?")
            AlertDialog.Builder(activity)
                .setTitle(strings.remove_favourite)
                .setMessage(strings.are_you_sure)
                .setPositiveButton(strings.ok) { _, _ ->
                    LogUtils.logInfo(this, "Removing track...")
                    Toast.makeText(
                        activity,
                        strings.track_removed_from_favourites,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Removing the key fires mapChangeListener, which persists the shorter list.
                    // The LiveData is then set directly because this click runs on the main
                    // thread.
                    favouritesMap.remove(track.uid)
                    favouritesLiveData.value = favouritesMap.values.toList()
                    AnalyticsManager.trackEvent(Analytics2.newEvent(
                        AnalyticsManager.AnalyticsEvent2.TRACK_FAVOURITE_REMOVED,
                        AppLifecycleManager.currentFragment?.javaClass
                    ).apply {
                        placeHolders[AnalyticsManager.PlaceholderName.TRACK_TITLE] = track.title ?: ""
                        placeHolders[AnalyticsManager.PlaceholderName.TRACK_ARTIST] = track.artist ?: ""
                    })

                    onResult?.invoke(true)
                }
                .setNegativeButton(strings.cancel) { _, _ ->
                    LogUtils.logInfo(this, "Track remove canceled")
                    onResult?.invoke(false)
                }
                .create()
                .show()
        } else {
            LogUtils.logInfo(this, "Track is not currently favourited, favouriting...")
            Toast.makeText(
                context,
                strings.track_added_to_favourites,
                Toast.LENGTH_SHORT
            ).show()
            // Stores a snapshot copy under the source track's uid, not the track itself. The
            // insert fires the listener, which starts a file write.
            favouritesMap[track.uid] = FavouriteTrack(track)
            favouritesLiveData.value = favouritesMap.values.toList()
            AnalyticsManager.trackEvent(Analytics2.newEvent(
                AnalyticsManager.AnalyticsEvent2.TRACK_FAVOURITE_ADDED,
                AppLifecycleManager.currentFragment?.javaClass
            ).apply {
                placeHolders[AnalyticsManager.PlaceholderName.TRACK_TITLE] = track.title ?: ""
                placeHolders[AnalyticsManager.PlaceholderName.TRACK_ARTIST] = track.artist ?: ""
            })

            onResult?.invoke(true)
        }
    }

    fun isFavourite(track: TrackType): Boolean {
        return favouritesMap.containsKey(track.uid)
    }

    /**
     * Attaches the write listener to the current map and reads the saved file on a background
     * thread. On a first launch there is no file, so openFileInput throws an IOException, onError
     * ignores it and the list stays empty.
     */
    fun loadFavourites() {
        favouritesMap.addOnMapChangedCallback(mapChangeListener)
        val loadCallback = FavouritesLoadCallback()
        LogUtils.logInfo(loadCallback, "Attempting to retrieve track favourites")
        readFileAsync("favourite_tracks", loadCallback)
        readCallback = loadCallback
    }

    /**
     * observeForever is not tied to a lifecycle, so each observer stays registered until it is
     * passed to removeFavouritesObserver.
     */
    fun observeFavourites(observer: Observer<List<FavouriteTrack>>) {
        this.favouritesLiveData.observeForever(observer)
    }

    fun removeFavouritesObserver(observer: Observer<List<FavouriteTrack>>) {
        this.favouritesLiveData.removeObserver(observer)
    }

    fun persistFavourites() {
        LogUtils.logVerbose(this, "updatePersistedEvmeTra")
        // The ArrayList copy is made on the calling thread before the writer thread starts, so the
        // background write serializes a fixed snapshot rather than the live map.
        writeFileAsync("favourite_tracks", ArrayList(favouritesMap.values))
    }

    private fun <T> writeFileAsync(filename: String, favourites: T) {
        val thread = Thread {
            this.transferFile(filename, favourites, null, true)
        }
        thread.start()
    }

    private fun <T> readFileAsync(filename: String, readCallback: FavouritesCallback<T>) {
        val thread = Thread {
            this.transferFile(
                filename,
                null,
                readCallback,
                false
            )
        }
        thread.start()
    }

    private fun <T> writeFile(filename: String, favourites: T) {
        try {
            val fOut = AppBootstrap.instance?.applicationContext?.openFileOutput(filename, Context.MODE_PRIVATE)
            val stream = ObjectOutputStream(fOut)
            stream.writeObject(favourites)
            stream.close()
            fOut?.close()
        } catch (e: IOException) {
            LogUtils.logException(this, e, "Favourites write Error")
        }
    }

    /**
     * Locks on FavouritesStore, so writes and the read run one at a time. It does not order them,
     * so threads started in sequence may still finish in any order.
     */
    @Synchronized
    private fun <T> transferFile(
        filename: String,
        favourites: T?,
        readCallback: FavouritesCallback<T>?,
        write: Boolean
    ) {
        if (write) writeFile(filename, favourites)
        else readFile(filename, readCallback)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> readFile(filename: String, readCallback: FavouritesCallback<T>?) {
        try {
            // The cast to T is unchecked because of erasure. A file holding another type fails
            // when onLoaded receives it, which is still inside this try, and ends in onError just
            // like a missing file does.
            val fIn = AppBootstrap.instance?.applicationContext?.openFileInput(filename)
            val iStream = ObjectInputStream(fIn)
            val favourites = iStream.readObject() as T
            readCallback?.onLoaded(favourites)
            iStream.close()
            fIn?.close()
        } catch (e: IOException) {
            LogUtils.logException(this, e, "Favourite read Error")
            readCallback?.onError()
        } catch (e: ClassNotFoundException) {
            LogUtils.logException(this, e, "Favourite read Error")
            readCallback?.onError()
        } catch (e: ClassCastException) {
            LogUtils.logException(this, e, "Favourite read Error")
            readCallback?.onError()
        }
    }

    interface FavouritesCallback<T> {
        fun onLoaded(favourites: T)
        fun onError()
    }

    private class FavouritesLoadCallback : FavouritesCallback<List<FavouriteTrack>> {

        /**
         * Runs on the reader thread. The new map is filled before the listener is attached, so
         * loading does not write the same data back. postValue is used because setting the value
         * directly needs the main thread.
         */
        override fun onLoaded(favourites: List<FavouriteTrack>) {
            LogUtils.logInfo(this, "Track favourites found")
            favouritesMap.removeOnMapChangedCallback(mapChangeListener)
            val newMap: ObservableMap<String, FavouriteTrack> = ObservableArrayMap()
            favourites.forEach {
                newMap[it.uid] = it
            }
            favouritesMap = newMap
            favouritesMap.addOnMapChangedCallback(mapChangeListener)
            favouritesLiveData.postValue(favouritesMap.values.toList())
        }

        override fun onError() {
            // Read failures are ignored.
        }

    }
}
