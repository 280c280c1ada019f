/*
 * Holds the app's light and dark look as read from the styles feed. Each Style is a flat set of
 * nullable colours, font sizes and opacities, named by screen area: action sheet, list, menu, rss,
 * schedule, track, record and others. Styles keeps one set per theme. StyleDefault is a Style
 * subclass whose init block fills every field, giving a complete light set with no nulls. No code
 * here merges a feed Style with StyleDefault; each instance stands on its own.
 */
package com.renvolia.templateapp.core.styles

import com.google.gson.annotations.SerializedName

/**
 * The styles feed (read by [StylesFeed] with plain Gson): one [Style] for the light theme and one for
 * the dark theme. Colours are hex strings ("#RRGGBB" or "#AARRGGBB"), font sizes are in sp, opacities
 * run from 0 to 1. A value the JSON lacks stays null.
 */
class Styles {
    /**
     * Null when the feed has no light object, and likewise for dark below.
     */
    var light: Style? = null
    var dark: Style? = null

    /**
     * Accepts lowercase or uppercase names, and any other value leaves type null; it is a separate
     * enum from Startup.StyleType.
     */
    enum class StyleType {
        @SerializedName("light", alternate = ["LIGHT"]) LIGHT,
        @SerializedName("dark", alternate = ["DARK"]) DARK
    }

    /**
     * Open so that StyleDefault can subclass it. Gson builds plain Style instances through the
     * no-argument constructor, so any field missing from the JSON stays null rather than taking a
     * default.
     */
    open class Style {
        /**
         * Read from the object's own type key, independent of whether it sits under light or dark.
         */
        var type: StyleType? = null
        /**
         * Most elements have a colour string paired with a Float size, so fractional sp values are
         * kept.
         */
        var actionSheetRowTitleFontColor: String? = null
        var actionSheetRowTitleFontSize: Float? = null
        var actionSheetSubTitleFontColor: String? = null
        var actionSheetSubTitleFontSize: Float? = null
        var actionSheetTitleFontColor: String? = null
        var actionSheetTitleFontSize: Float? = null
        var areaDescriptionFontSize: Float? = null
        var areaDescriptionTextColor: String? = null
        var areasTableBackgroundColor: String? = null
        var blockLabelFontSize: Float? = null
        var blockLabelTextColor: String? = null
        var cardThemeBackgroundColor: String? = null
        var comingUpTimeFontSize: Float? = null
        var comingUpTimeTextColor: String? = null
        /**
         * Each Inverse colour sits beside a plain one; in StyleDefault the plain colour is black
         * and the inverse is white.
         */
        var comingUpTimeTextColorInverse: String? = null
        var comingUpTitleFontSize: Float? = null
        var comingUpTitleTextColor: String? = null
        var comingUpTitleTextColorInverse: String? = null
        var highlightedPanelColor: String? = null
        /**
         * Opacities run from 0 to 1, so 0.2 keeps a fifth of full strength.
         */
        var highlightedPanelOpacity: Float? = null
        var homeCarouselOnAirTextColor: String? = null
        var homeCarouselShowFontSize: Float? = null
        var homeCarouselShowTextColor: String? = null
        var homeSeeAllFontSize: Float? = null
        var listDescriptionFontSize: Float? = null
        var listDescriptionTextColor: String? = null
        var listDetailFontSize: Float? = null
        var listDetailTextColor: String? = null
        var listErrorFontSize: Float? = null
        var listErrorTextColor: String? = null
        var listSeparatorColor: String? = null
        var listTitleFontSize: Float? = null
        var listTitleTextColor: String? = null
        var menuFontSize: Float? = null
        var menuGridFontSize: Float? = null
        var menuGridTextColor: String? = null
        var menuGridUnselectedColor: String? = null
        var menuIconColor: String? = null
        var menuIconOpacity: Float? = null
        var menuOtherStationsBackgroundColor: String? = null
        var menuStationBackgroundColor: String? = null
        var menuTextColor: String? = null
        var nowPlayingOverlayOpacity: Float? = null
        var onDemandChannelDescriptionFontColor: String? = null
        var onDemandChannelDescriptionFontSize: Float? = null
        var onDemandChannelEpisodeFontColor: String? = null
        var onDemandChannelEpisodeFontSize: Float? = null
        var primaryBackgroundColor: String? = null
        var privacyBodyFontSize: Float? = null
        var privacyBodyTextColor: String? = null
        var privacyButtonTextColor: String? = null
        var privacyHeaderFontSize: Float? = null
        var privacyHeaderTextColor: String? = null
        var recordCountdownFontSize: Float? = null
        var recordCountdownTextColor: String? = null
        var recordDisclaimerFontSize: Float? = null
        var recordDisclaimerTextColor: String? = null
        var recordLargeFontSize: Float? = null
        var recordMediumFontSize: Float? = null
        var recordSubTitleTextColor: String? = null
        var recordTitleTextColor: String? = null
        var rssDetailBackgroundColor: String? = null
        var rssDetailBodyFontSize: Float? = null
        var rssDetailBodyTextColor: String? = null
        var rssDetailDateFontSize: Float? = null
        var rssDetailDateTextColor: String? = null
        var rssDetailTitleFontSize: Float? = null
        var rssDetailTitleTextColor: String? = null
        var rssTitleFontSize: Float? = null
        var rssTitleTextColor: String? = null
        var rssTitleTextColorInverse: String? = null
        var scheduleDayOfMonthFontSize: Float? = null
        var scheduleDayOfMonthTextColor: String? = null
        var scheduleDayOfWeekFontSize: Float? = null
        var scheduleDayOfWeekTextColor: String? = null
        var searchResultsQueryFontSize: Float? = null
        var searchResultsQueryTextColor: String? = null
        var secondaryBackgroundColor: String? = null
        var sectionHeaderFontSize: Float? = null
        var sectionHeaderTextColor: String? = null
        var settingsFontSize: Float? = null
        var settingsTableBackgroundColor: String? = null
        var settingsTextColor: String? = null
        var showDescriptionFontSize: Float? = null
        var showDescriptionTextColor: String? = null
        var showNameFontSize: Float? = null
        var showNameTextColor: String? = null
        var showTimeFontSize: Float? = null
        var showTimeTextColor: String? = null
        var sleepTimerClockTextColor: String? = null
        var sleepTimerClockTextSize: Float? = null
        var socialBodyFontSize: Float? = null
        var socialBodyTextColor: String? = null
        var socialTitleFontSize: Float? = null
        var socialTitleTextColor: String? = null
        var trackArtistFontSize: Float? = null
        var trackArtistTextColor: String? = null
        var trackArtistTextColorInverse: String? = null
        var trackTitleFontSize: Float? = null
        var trackTitleTextColor: String? = null
        var trackTitleTextColorInverse: String? = null
    }

    /** Used while no styles feed has arrived: dark text on a white background. */
    class StyleDefault : Style() {
        /**
         * Runs after Style's property initializers have set every field to null, so each
         * assignment here replaces that null; a field left out of this block would stay null in
         * the default.
         */
        init {
            // Marks the default as light, which matches its white primary background.
            type = StyleType.LIGHT
            actionSheetRowTitleFontColor = "#000000"
            actionSheetRowTitleFontSize = 16f
            actionSheetSubTitleFontColor = "#000000"
            actionSheetSubTitleFontSize = 16f
            actionSheetTitleFontColor = "#000000"
            actionSheetTitleFontSize = 16f
            areaDescriptionFontSize = 14f
            areaDescriptionTextColor = "#000000"
            // #F2F2F2 is a light grey, used again for the settings table, the other-stations menu
            // and secondary backgrounds.
            areasTableBackgroundColor = "#F2F2F2"
            blockLabelFontSize = 14f
            blockLabelTextColor = "#000000"
            cardThemeBackgroundColor = "#FFFFFF"
            comingUpTimeFontSize = 14f
            comingUpTimeTextColor = "#000000"
            comingUpTimeTextColorInverse = "#FFFFFF"
            comingUpTitleFontSize = 16f
            comingUpTitleTextColor = "#000000"
            comingUpTitleTextColorInverse = "#FFFFFF"
            highlightedPanelColor = "#000000"
            highlightedPanelOpacity = 0.2f
            homeCarouselOnAirTextColor = "#000000"
            homeCarouselShowFontSize = 14f
            homeCarouselShowTextColor = "#000000"
            homeSeeAllFontSize = 14f
            listDescriptionFontSize = 14f
            listDescriptionTextColor = "#000000"
            listDetailFontSize = 14f
            listDetailTextColor = "#000000"
            listErrorFontSize = 14f
            listErrorTextColor = "#000000"
            // Separators use #DDDDDD, a shade darker than the #F2F2F2 backgrounds.
            listSeparatorColor = "#DDDDDD"
            listTitleFontSize = 16f
            listTitleTextColor = "#000000"
            menuFontSize = 14f
            menuGridFontSize = 14f
            menuGridTextColor = "#000000"
            // Mid grey, lighter than the black menuGridTextColor.
            menuGridUnselectedColor = "#888888"
            menuIconColor = "#000000"
            // A value of 1 makes menu icons fully opaque.
            menuIconOpacity = 1f
            menuOtherStationsBackgroundColor = "#F2F2F2"
            menuStationBackgroundColor = "#FFFFFF"
            menuTextColor = "#000000"
            nowPlayingOverlayOpacity = 0.2f
            onDemandChannelDescriptionFontColor = "#000000"
            onDemandChannelDescriptionFontSize = 14f
            onDemandChannelEpisodeFontColor = "#000000"
            onDemandChannelEpisodeFontSize = 14f
            primaryBackgroundColor = "#FFFFFF"
            privacyBodyFontSize = 14f
            privacyBodyTextColor = "#000000"
            privacyButtonTextColor = "#000000"
            // Headers are 18 sp against 14 sp for the body; 18 is also the size for the rss detail
            // title and section headers.
            privacyHeaderFontSize = 18f
            privacyHeaderTextColor = "#000000"
            recordCountdownFontSize = 14f
            recordCountdownTextColor = "#000000"
            recordDisclaimerFontSize = 14f
            recordDisclaimerTextColor = "#000000"
            recordLargeFontSize = 14f
            recordMediumFontSize = 14f
            recordSubTitleTextColor = "#000000"
            recordTitleTextColor = "#000000"
            rssDetailBackgroundColor = "#FFFFFF"
            rssDetailBodyFontSize = 14f
            rssDetailBodyTextColor = "#000000"
            rssDetailDateFontSize = 14f
            rssDetailDateTextColor = "#000000"
            rssDetailTitleFontSize = 18f
            rssDetailTitleTextColor = "#000000"
            rssTitleFontSize = 16f
            rssTitleTextColor = "#000000"
            rssTitleTextColorInverse = "#FFFFFF"
            scheduleDayOfMonthFontSize = 14f
            scheduleDayOfMonthTextColor = "#000000"
            scheduleDayOfWeekFontSize = 14f
            scheduleDayOfWeekTextColor = "#000000"
            searchResultsQueryFontSize = 14f
            searchResultsQueryTextColor = "#000000"
            secondaryBackgroundColor = "#F2F2F2"
            sectionHeaderFontSize = 18f
            sectionHeaderTextColor = "#000000"
            settingsFontSize = 14f
            settingsTableBackgroundColor = "#F2F2F2"
            settingsTextColor = "#000000"
            showDescriptionFontSize = 14f
            showDescriptionTextColor = "#000000"
            showNameFontSize = 14f
            showNameTextColor = "#000000"
            showTimeFontSize = 14f
            showTimeTextColor = "#000000"
            sleepTimerClockTextColor = "#000000"
            // At 48 sp, the sleep timer clock is by far the largest size in the set.
            sleepTimerClockTextSize = 48f
            socialBodyFontSize = 14f
            socialBodyTextColor = "#000000"
            socialTitleFontSize = 16f
            socialTitleTextColor = "#000000"
            trackArtistFontSize = 14f
            trackArtistTextColor = "#000000"
            trackArtistTextColorInverse = "#FFFFFF"
            trackTitleFontSize = 16f
            trackTitleTextColor = "#000000"
            // The last of the fields, so every Style field has a value in StyleDefault.
            trackTitleTextColorInverse = "#FFFFFF"
        }
    }
}
