/*
 * Builds the list of hero slides for the home screen and publishes it through one LiveData. It
 * filters the station's configured slides by the current metadata state and by the active feature
 * type, HOME or HOME2. load() sets the feature type, publishes a first list and registers an
 * observer on MetaDataRepo so that each later state republishes; stopObserving() removes that
 * observer. A default slide is put at the front when filtering leaves nothing, or, outside HOME2,
 * when it removes every station-metadata slide. The call, email and SMS helpers use the
 * now-playing track's links while a spot is showing, and the station's contact details otherwise.
 */
package app.home2

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.StationManager
import app.log.LogUtils
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.Startup.FeatureType
import com.renvolia.templateapp.core.startup.Startup.HeroType
import com.renvolia.templateapp.core.startup.Startup.Station.Feature.HeroSlide
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TrackType.LinkType
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import metadata.MetaDataRepo
import metadata.MetaDataState
import share.DialerIntent
import share.EmailSender
import java.util.ArrayList

object HomeHeroManager {

    /** The name the hero views and view models reach this manager by. */
    val instance: HomeHeroManager
        get() = this

    /**
     * Types a slide may have under FeatureType.HOME, checked by isAllowedForFeature; the two
     * default themes are listed, so default slides also pass.
     */
    private val homeHeroTypes = arrayListOf(
        HeroType.DEFAULT_THEME_1,
        HeroType.DEFAULT_THEME_2,
        HeroType.NOW_PLAYING_THEME_1,
        HeroType.NOW_PLAYING_THEME_2,
        HeroType.NOW_PLAYING_THEME_3,
        HeroType.IMAGE_THEME_1,
        HeroType.VIDEO,
        HeroType.WEBLINK_THEME_1,
        HeroType.SCHEDULE_THEME_1,
        HeroType.TRACKS_THEME_1,
        HeroType.PODCASTS_THEME_1,
        HeroType.LATEST_NEWS_THEME_1,
        HeroType.LATEST_PODCAST_THEME_1,
    )

    /**
     * Only these two types pass under HOME2, so every other configured slide is dropped there
     * whatever the metadata state is.
     */
    private val home2HeroTypes = arrayListOf(
        HeroType.HOME_TWO_NOW_PLAYING,
        HeroType.HOME_TWO_VIDEO,
    )

    /**
     * Stays HOME until load or setFeatureType changes it; filterSlides reads it each time it runs.
     */
    private var featureType: FeatureType = FeatureType.HOME

    /**
     * The same instance is returned by slides and by getHeroSlidesData, so observers of either see
     * every update.
     */
    private val heroSlides = MutableLiveData<List<HeroSlide>>()

    val slides : MutableLiveData<List<HeroSlide>>
        get() = heroSlides

    fun getHeroSlidesData(): MutableLiveData<List<HeroSlide>> = heroSlides

    /**
     * Each new metadata state refilters StationManager.heroSlides from scratch and publishes the
     * result with setValue, which LiveData accepts only on the main thread.
     */
    private val metaDataObserver = object : Observer<MetaDataState> {
        override fun onChanged(metaDataState: MetaDataState) {
            filterSlides(
                metaDataState,
                StationManager.heroSlides
            ).let {
                LogUtils.logVerbose(this, "Valid hero slides : ${it.joinToString { s -> s.type.toString() }}")
                heroSlides.setValue(it)
            }
        }
    }

    /**
     * Each state drops a fixed set of types, then isAllowedForFeature drops types outside the
     * feature's list; the configured order is kept. For example, STATE_FOUR under HOME turns
     * [NOW_PLAYING_THEME_2, TRACKS_THEME_1, IMAGE_THEME_1] into [IMAGE_THEME_1].
     */
    private fun filterSlides(
        heroState: MetaDataState,
        heroSlides: List<HeroSlide>
    ): List<HeroSlide> {

        val validSlides = when (heroState) {

            // Nothing is kept, so needsDefaultSlide returns true and the published list is a
            // single default slide.
            MetaDataState.STATE_UNKNOWN -> ArrayList<HeroSlide>()

            // Only podcast slides are removed in this state.
            MetaDataState.STATE_ONE -> {
                ArrayList<HeroSlide>().apply {
                    heroSlides.forEach { h ->
                        if (!(h.type == HeroType.PODCASTS_THEME_1
                                    ) && isAllowedForFeature(h.type, featureType)
                        ) {
                            add(h)
                        }
                    }
                }
            }

            MetaDataState.STATE_TWO -> {
                ArrayList<HeroSlide>().apply {
                    heroSlides.forEach { h ->
                        if (!(h.type == HeroType.PODCASTS_THEME_1 ||
                                    h.type == HeroType.SCHEDULE_THEME_1
                                    ) && isAllowedForFeature(h.type, featureType)
                        ) {
                            add(h)
                        }
                    }
                }
            }

            MetaDataState.STATE_THREE -> {
                ArrayList<HeroSlide>().apply {
                    heroSlides.forEach { h ->
                        if (!(
                                    h.type == HeroType.PODCASTS_THEME_1 ||
                                    h.type == HeroType.TRACKS_THEME_1
                                    ) && isAllowedForFeature(h.type, featureType)
                        ) {
                            add(h)
                        }
                    }
                }
            }

            MetaDataState.STATE_FOUR -> {
                ArrayList<HeroSlide>().apply {
                    heroSlides.forEach { h ->
                        if (!(
                                    h.type == HeroType.PODCASTS_THEME_1 ||
                                            h.type == HeroType.SCHEDULE_THEME_1 ||
                                            h.type == HeroType.TRACKS_THEME_1 ||
                                            h.type == HeroType.NOW_PLAYING_THEME_2
                                    ) && isAllowedForFeature(h.type, featureType)
                        ) {
                            add(h)
                        }
                    }
                }
            }

            // Podcasts are kept here, while schedule and tracks slides are removed; STATE_SIX
            // applies the same rule.
            MetaDataState.STATE_FIVE -> {
                ArrayList<HeroSlide>().apply {
                    heroSlides.forEach { h ->
                        if (!(
                                    h.type == HeroType.SCHEDULE_THEME_1 ||
                                            h.type == HeroType.TRACKS_THEME_1) &&
                            isAllowedForFeature(h.type, featureType)
                        ) {
                            add(h)
                        }
                    }
                }
            }

            MetaDataState.STATE_SIX -> {
                ArrayList<HeroSlide>().apply {
                    heroSlides.forEach { h ->
                        if (!(
                                    h.type == HeroType.SCHEDULE_THEME_1 ||
                                            h.type == HeroType.TRACKS_THEME_1) &&
                            isAllowedForFeature(h.type, featureType)
                        ) {
                            add(h)
                        }
                    }
                }
            }

        }

        if (needsDefaultSlide(
                featureType, validSlides, heroSlides
            )
        ) {

            // The theme is chosen from the unfiltered list. If NOW_PLAYING_THEME_2 is configured
            // but was filtered out, as in STATE_FOUR, DEFAULT_THEME_2 is still used. Index 0 makes
            // the default slide show first.
            HeroSlide().let { slide ->

                if (hasNowPlayingSlide(heroSlides)) {
                    slide.url =
                        StationManager.getHeroImage(HeroType.DEFAULT_THEME_2)
                    slide.type = HeroType.DEFAULT_THEME_2
                } else {
                    slide.url =
                        StationManager.getHeroImage(HeroType.DEFAULT_THEME_1)
                    slide.type = HeroType.DEFAULT_THEME_1
                }
                validSlides.add(0, slide)

            }

        }

        return validSlides

    }

    /**
     * Reads MetaDataRepo.currentState directly, so a list is published without waiting for the
     * observer's next callback.
     */
    private fun updateHeroSlides() {

        heroSlides.setValue(
            filterSlides(
                MetaDataRepo.currentState,
                StationManager.heroSlides
            )
        )

    }

    // A default slide is needed when nothing is left after filtering, or (outside HOME2)
    // when every station metadata slide has been filtered out.
    private fun needsDefaultSlide(
        homeFeatureType: FeatureType, validSlides: MutableList<HeroSlide>, heroSlides: List<HeroSlide>
    ): Boolean {

        // Checked first, so HOME2 still gets a default slide when nothing survives.
        if(validSlides.isEmpty()) return true

        // HOME2 accepts only its two types, so the station-metadata check below is skipped for it.
        if(homeFeatureType == FeatureType.HOME2) return false

        var foundStationMetadataInAllSlides = false
        heroSlides.forEach { hf ->
            if(hf.type in Startup.stationMetadataHeroTypes) foundStationMetadataInAllSlides = true
        }

        var foundStationMetadataInValidSlides = false
        validSlides.forEach { hf ->
            if(hf.type in Startup.stationMetadataHeroTypes) foundStationMetadataInValidSlides = true
        }

        // Returns true only if the station configured at least one station-metadata slide and
        // filtering removed all of them. If none was configured, the result is false.
        return (foundStationMetadataInAllSlides && !foundStationMetadataInValidSlides)

    }

    /**
     * Only NOW_PLAYING_THEME_2 counts here; the other now-playing themes do not select
     * DEFAULT_THEME_2.
     */
    private fun hasNowPlayingSlide(heroSlides: List<HeroSlide>): Boolean {
        if (heroSlides.isEmpty()) return false
        for (i in heroSlides.indices) {
            if (heroSlides[i].type == HeroType.NOW_PLAYING_THEME_2) return true
        }
        return false
    }

    /**
     * Any feature type other than HOME and HOME2 allows nothing, so the only slide published is
     * the default one.
     */
    private fun isAllowedForFeature(
        heroType: HeroType?,
        homeFeatureType: FeatureType
    ): Boolean {
        return when (homeFeatureType) {
            FeatureType.HOME -> {
                heroType in homeHeroTypes
            }
            FeatureType.HOME2 -> {
                heroType in home2HeroTypes
            }
            else -> false
        }
    }

    /**
     * Removes the metadata observer; load is the call that adds it.
     */
    fun stopObserving() {
        MetaDataRepo.removeObserver(metaDataObserver)
    }

    /**
     * During a spot, the label is the track's TEL link description; otherwise it is the localized
     * studio-call string. An empty string is returned when either one is missing.
     */
    fun getCallLabel(slide: HeroSlide?): String {
        return if (isNowPlayingSpot(
                slide,
                TracksFeedRepo.currentNowPlaying
            )
        ) {
            TracksFeedRepo.currentNowPlaying?.getLinkDescriptionForType(LinkType.TEL) ?: ""
        } else LanguagesFeedRepo.strings.options_menu_call_studio ?: ""
    }

    fun getEmailLabel(slide: HeroSlide?): String {
        return if (isNowPlayingSpot(
                slide,
                TracksFeedRepo.currentNowPlaying
            )
        ) {
            TracksFeedRepo.currentNowPlaying?.getLinkDescriptionForType(LinkType.EMAIL) ?: ""
        } else LanguagesFeedRepo.strings.options_menu_email ?: ""
    }

    /**
     * During a spot with an email URL, the return inside let leaves the function, giving null if
     * EmailSender throws. When the track or URL is missing, the code falls through to the station
     * email, and returns null if that is also absent.
     */
    fun getEmailIntent(slide: HeroSlide?): EmailSender? {

        if (isNowPlayingSpot(
                slide,
                TracksFeedRepo.currentNowPlaying
            )
        ) {

            TracksFeedRepo.currentNowPlaying?.getLinkUrlForType(LinkType.EMAIL)?.let { u ->
                try {
                    return EmailSender(Uri.parse(u))
                } catch (e: java.lang.Exception) {
                    LogUtils.logException(u, e, "Error sending email")
                    return null
                }
            }

        }

        return StationManager.email?.let {
            EmailSender(arrayOf(it))
        }

    }

    /**
     * Same flow as getEmailIntent: the track's TEL URL is used during a spot, else
     * StationManager.telephone, and null when neither exists or the parse throws.
     */
    fun getDialIntent(slide: HeroSlide?): DialerIntent? {

        if (isNowPlayingSpot(
                slide,
                TracksFeedRepo.currentNowPlaying
            )
        ) {

            TracksFeedRepo.currentNowPlaying?.getLinkUrlForType(LinkType.TEL)?.let { u ->
                try {
                    return DialerIntent(Uri.parse(u))
                } catch (e: Exception) {
                    LogUtils.logException(u, e, "Error invoking dialer")
                    return null
                }
            }

        }

        return StationManager.telephone?.let {
            DialerIntent(it)
        }

    }

    fun getSmsLabel(slide: HeroSlide?): String {
        return if (isNowPlayingSpot(
                slide,
                TracksFeedRepo.currentNowPlaying
            )
        ) {
            TracksFeedRepo.currentNowPlaying?.getLinkDescriptionForType(LinkType.SMS) ?: ""
        } else LanguagesFeedRepo.strings.options_menu_sms ?: ""
    }

    /**
     * SMS also goes through DialerIntent; it uses the track's SMS URL during a spot, otherwise
     * StationManager.smsNumber.
     */
    fun getSmsIntent(slide: HeroSlide?): DialerIntent? {

        if (isNowPlayingSpot(
                slide,
                TracksFeedRepo.currentNowPlaying
            )
        ) {

            TracksFeedRepo.currentNowPlaying?.getLinkUrlForType(LinkType.SMS)?.let { u ->
                try {
                    return DialerIntent(Uri.parse(u))
                } catch (e: Exception) {
                    LogUtils.logException(u, e, "Error invoking messaging app")
                    return null
                }
            }

        }

        return StationManager.smsNumber?.let {
            DialerIntent(it)
        }

    }

    fun load() {
        // The feature type is set before the first filter so the first list already uses it. The
        // observer is added afterwards and then republishes on each later state.
        featureType = StationManager.heroFeature?.type ?: FeatureType.HOME
        updateHeroSlides()
        MetaDataRepo.addObserver(metaDataObserver)
    }

    // True when a now-playing slide is currently showing a "spot" track.
    fun isNowPlayingSpot(slide: HeroSlide?, track: NowPlaying?): Boolean {
        // A null slide or null track gives false; the track type must equal "spot" exactly.
        return slide?.type == HeroType.NOW_PLAYING_THEME_2 && track?.trackType == "spot"
    }

    fun refresh() {
        updateHeroSlides()
    }

    fun setFeatureType(homeFeatureType: FeatureType) {
        featureType = homeFeatureType
        // Republishes at once with the current metadata state, so observers see the new feature's
        // slides without waiting for a metadata change.
        heroSlides.setValue(filterSlides(MetaDataRepo.currentState, StationManager.heroSlides))
    }

}
