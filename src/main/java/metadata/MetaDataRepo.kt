/*
 * Reduces what the player and the feeds report to a single MetaDataState held in livedata. The
 * now-playing observer, the current-episode observer and the source-selection callback each set a
 * flag and call refreshHeroState, which resolves a state from the flags on the main thread and
 * publishes it only when it changed. attach stores the player, resets the state and registers the
 * listeners, and detach unregisters them. Observers added with addObserver use observeForever, so
 * they must be removed with removeObserver.
 */
package metadata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.log.LogUtils
import app.player5.isOnDemandOrEpisode
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.SelectionListener
import playback3.SourceType
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
* The MetaDataState is determined by the following items :
* Player State
* Schedule
* Tracks Feed
*
* As these items update, we update/re-populate meta-data.
*
* */
object MetaDataRepo : SelectionListener {

	/**
	 * Set by the observers: each is true while its feed reports a non-null item.
	 */
	private var trackNowPlaying = false
	private var showOn = false

	// Propagated player flag - Live or Not.
	private var live = false

	// Propagated player flag - Podcast selected or not
	private var podcastSelected = false

	private var player: PlayerController? = null

	private val metaDataState = MutableLiveData<MetaDataState>()

	val currentState: MetaDataState
		get() = metaDataState.value ?: MetaDataState.STATE_UNKNOWN

	fun isLiveState(metaDataState: MetaDataState): Boolean =
		metaDataState == MetaDataState.STATE_ONE ||
				metaDataState == MetaDataState.STATE_TWO

	fun isPlayingState(metaDataState: MetaDataState): Boolean = metaDataState ==
			MetaDataState.STATE_ONE ||
			metaDataState == MetaDataState.STATE_TWO ||
			metaDataState == MetaDataState.STATE_THREE

	fun isNothingPlayingState(metaDataState: MetaDataState) =
		metaDataState == MetaDataState.STATE_FOUR

	fun isNowPlayingState(metaDataState: MetaDataState) =
		metaDataState == MetaDataState.STATE_ONE ||
				metaDataState == MetaDataState.STATE_THREE ||
				metaDataState == MetaDataState.STATE_FIVE

	fun isPodcastState(metaDataState: MetaDataState) =
		metaDataState == MetaDataState.STATE_FIVE ||
				metaDataState == MetaDataState.STATE_SIX


	override fun onSourceSelected(source: PlaybackSource) {
		// A podcast counts only when the source type is IP_OD and the player also reports
		// on-demand or episode content. live is true only for the IP source type.
		podcastSelected = source?.sourceType == SourceType.IP_OD && player?.isOnDemandOrEpisode == true
		live = source?.sourceType == SourceType.IP
		refreshHeroState()
	}

	override fun onServiceSelected(service: MediaService) = Unit

	private val nowPlayingObserver = Observer<NowPlaying?> {
		onNowPlayingChanged(it)
	}
	private val episodeObserver = Observer<Episode?> { onEpisodeChanged(it) }

	// True when there is no show, no track and no on-demand item in the player.
	@Suppress("BooleanMethodIsAlwaysInverted")
	private fun isNothingPlaying(): Boolean =
		showOn.not() && trackNowPlaying.not() && player?.isOnDemandOrEpisode != true

	fun resolveMetaDataState(
		trackNowPlaying: Boolean,
		isShowOn: Boolean,
		live: Boolean,
		isNothingPlaying: Boolean,
		isPodcastSelected: Boolean
	): MetaDataState {
		// Branch order settles overlaps. With a track, a show and live all true, the result is
		// STATE_ONE even if a podcast is selected. With no track, a show on and a podcast
		// selected, STATE_THREE is excluded and isNothingPlaying is false, so the result is
		// STATE_FIVE.
		return when {
			trackNowPlaying && isShowOn && live -> MetaDataState.STATE_ONE
			trackNowPlaying && isShowOn.not() && live -> MetaDataState.STATE_TWO
			isShowOn && trackNowPlaying.not() && isPodcastSelected.not() -> MetaDataState.STATE_THREE
			isNothingPlaying -> MetaDataState.STATE_FOUR
			isPodcastSelected && isShowOn -> MetaDataState.STATE_FIVE
			isPodcastSelected -> MetaDataState.STATE_SIX
			else -> MetaDataState.STATE_UNKNOWN
		}
	}


	private fun refreshHeroState() {

		// The flags are read when the coroutine runs, not when it is launched. Setting value from
		// the main dispatcher meets LiveData's main-thread rule.
		CoroutineScope(Dispatchers.Main).launch {

			resolveMetaDataState(
				trackNowPlaying,
				showOn,
				live,
				isNothingPlaying(),
				podcastSelected
			).also {

				// Skipping an unchanged state keeps observers from being notified again with the
				// same value.
				if (it == metaDataState.value) return@launch

				LogUtils.logVerbose(
					this,
					"MetaData state updated to : $it"
				)

				metaDataState.value = it
			}
		}
	}

	private fun onNowPlayingChanged(nowPlaying: NowPlaying?) {
		trackNowPlaying = nowPlaying != null
		refreshHeroState()
	}

	private fun onEpisodeChanged(episode: Episode?) {
		showOn = episode != null
		refreshHeroState()
	}

	/*
			PUBLIC API
	* */


	fun startObserving() {
		TracksFeedRepo.startObservingCurrentNowPlaying(nowPlayingObserver)
		ScheduleFeedRepo.startObservingCurrentEpisode(episodeObserver)
		player?.setProgressListener(this)

		refreshHeroState()
	}

	fun addObserver(observer: Observer<MetaDataState>) {
		metaDataState.observeForever(observer)
	}

	fun removeObserver(observer: Observer<MetaDataState>) {
		metaDataState.removeObserver(observer)
	}

	fun detach() {
		player?.removeProgressListener(this)
		TracksFeedRepo.stopObservingCurrentNowPlaying(nowPlayingObserver)
		ScheduleFeedRepo.stopObservingCurrentEpisode(episodeObserver)
	}

	fun attach(player: PlayerController) {
		this.player = player
		// After this reset, the next refresh publishes any state other than STATE_UNKNOWN, and
		// current observers see the reset at once.
		metaDataState.value = MetaDataState.STATE_UNKNOWN

		TracksFeedRepo.startObservingCurrentNowPlaying(nowPlayingObserver)
		ScheduleFeedRepo.startObservingCurrentEpisode(episodeObserver)

		player.setProgressListener(this)
	}

}
