/*
 * Models the languages feed as plain mutable holders. Languages owns an optional list of Language
 * entries, each pairing a code and display name with one Strings bundle, and getLanguage picks the
 * entry for a code. Every property is a nullable var that starts as null, so a key absent from the
 * JSON simply stays null and readers must fall back per field, for example to DEFAULT_STRINGS or
 * to their own text. Nothing here validates or fills in values.
 */
package com.renvolia.templateapp.core.languages

/**
 * The app's UI texts per language, parsed by Gson from the languages feed (see LanguagesFeed).
 * Each string field of Strings carries the JSON key of the same name.
 */
class Languages {

    /**
     * Null until parsed, and also when the feed lacks the array; getLanguage treats that like an
     * empty list and returns null.
     */
    var languages: List<Language>? = null

    /** The language with the given code, compared without regard to case; null when none has it. */
    fun getLanguage(code: String): Language? = languages?.firstOrNull { it.code.equals(code, ignoreCase = true) }

    /**
     * One entry of the feed's language list; Gson builds it through its no-argument constructor,
     * so the property defaults below are what an absent key leaves.
     */
    class Language {
        /**
         * Matched by getLanguage case-insensitively, so "EN" finds "en"; a null code never
         * matches, and with duplicate codes the earlier entry wins.
         */
        var code: String? = null
        /**
         * Not used by getLanguage, which matches on code alone.
         */
        var name: String? = null
        /**
         * Null when the entry has no strings object; callers then have no per-language text, and
         * DEFAULT_STRINGS is the fallback kept here.
         */
        var strings: Strings? = null

        /**
         * A flat bag of optional texts with no logic; because each key maps straight to its field,
         * renaming a property changes which JSON key fills it and leaves the renamed one null.
         */
        class Strings {
            /**
             * access_back_button and access_button_back are separate keys, each filled only from
             * its own JSON entry; one does not stand in for the other.
             */
            var access_back_button: String? = null
            var access_button_back: String? = null
            var access_button_overflow_options: String? = null
            var access_button_sleep_timer: String? = null
            var access_home_facebook_button: String? = null
            var access_home_instagram_button: String? = null
            var access_home_more_button: String? = null
            var access_home_pause_button: String? = null
            var access_home_play_button: String? = null
            var access_home_see_all: String? = null
            var access_home_stop_button: String? = null
            var access_home_tiktok_button: String? = null
            var access_home_twitter_button: String? = null
            var access_home_whatsapp_button: String? = null
            var access_home_youtube_button: String? = null
            var access_more_options: String? = null
            var access_return_to_live: String? = null
            var access_schedule_catchup_button: String? = null
            var access_settings_button: String? = null
            /**
             * The accessibility_ run is distinct from the access_ run above; both are plain keys
             * and nothing here links them.
             */
            var accessibility_add_to_favourites: String? = null
            var accessibility_button_info: String? = null
            var accessibility_collapse_player: String? = null
            var accessibility_copy: String? = null
            var accessibility_maximize: String? = null
            var accessibility_minimize: String? = null
            var accessibility_more_info: String? = null
            var accessibility_remove_from_favourites: String? = null
            var accessibility_seek_backward: String? = null
            var accessibility_seek_forward: String? = null
            var accessibility_skip_backward: String? = null
            var accessibility_skip_forward: String? = null
            var account_delete_alert_text: String? = null
            var account_delete_alert_title: String? = null
            var account_deleted: String? = null
            var alarm_exact_alarms_dialog_settings: String? = null
            var alarm_exact_alarms_dialog_title_text: String? = null
            var alarm_exact_alarms_permission_required: String? = null
            var alarm_menu_alarm: String? = null
            var alarm_menu_repeat: String? = null
            var alarm_menu_snooze: String? = null
            var alarm_menu_time: String? = null
            var alarm_notification_text: String? = null
            var alarm_page_title: String? = null
            var alarm_repeat_everyday: String? = null
            var alarm_repeat_none: String? = null
            var alarm_repeat_weekdays: String? = null
            var alarm_repeat_weekends: String? = null
            var all_downloads_complete: String? = null
            var android_auto_on_demand_tab: String? = null
            var android_auto_station_tab: String? = null
            var android_permissions_confirmation: String? = null
            var android_permissions_location_request: String? = null
            var android_permissions_record_audio_request: String? = null
            var android_permissions_retry: String? = null
            var are_you_sure: String? = null
            var catchup_latest_episodes: String? = null
            /**
             * Each weekday has a short and a full form as separate keys, for example day_mon and
             * day_monday; day_today, day_tomorrow and day_yesterday sit among them in alphabetical
             * order.
             */
            var day_fri: String? = null
            var day_friday: String? = null
            var day_mon: String? = null
            var day_monday: String? = null
            var day_sat: String? = null
            var day_saturday: String? = null
            var day_sun: String? = null
            var day_sunday: String? = null
            var day_thu: String? = null
            var day_thursday: String? = null
            var day_today: String? = null
            var day_tomorrow: String? = null
            var day_tue: String? = null
            var day_tuesday: String? = null
            var day_wed: String? = null
            var day_wednesday: String? = null
            var day_yesterday: String? = null
            var default_station_set: String? = null
            var error_deleting_account: String? = null
            var favourite_tracks_no_data: String? = null
            var fcm_token: String? = null
            var home_navigation_button_see_all: String? = null
            var listen_live: String? = null
            var login_email_verification_continue: String? = null
            var menu_other_stations: String? = null
            var obtaining_location: String? = null
            var options_menu_call_studio: String? = null
            var options_menu_email: String? = null
            var options_menu_open_link: String? = null
            var options_menu_record_message: String? = null
            var options_menu_share: String? = null
            var options_menu_sms: String? = null
            var options_menu_whatsapp: String? = null
            var player_dvr_control_live: String? = null
            var player_dvr_control_start: String? = null
            var podcast_search_placeholder: String? = null
            var podcasts_channel_list_episodes: String? = null
            var podcasts_downloads: String? = null
            var podcasts_latest_episode: String? = null
            var podcasts_menu_option_download_cancel: String? = null
            var podcasts_menu_option_download_delete: String? = null
            var podcasts_menu_option_download_start: String? = null
            var podcasts_menu_option_play: String? = null
            var podcasts_menu_option_share: String? = null
            var podcasts_no_data: String? = null
            var podcasts_no_downloads: String? = null
            /**
             * The privacy consent texts come in pairs such as privacy_consent_message and
             * privacy_consent_message_no_tos; this class holds both and chooses neither.
             */
            var privacy_consent_accept_the_following: String? = null
            var privacy_consent_declined_message: String? = null
            var privacy_consent_declined_message_no_tos: String? = null
            var privacy_consent_declined_title: String? = null
            var privacy_consent_location_message: String? = null
            var privacy_consent_location_title: String? = null
            var privacy_consent_message: String? = null
            var privacy_consent_message_no_tos: String? = null
            var privacy_consent_title: String? = null
            var record_message_re_record: String? = null
            var record_message_terms: String? = null
            var record_page_title: String? = null
            var record_press_record_start: String? = null
            var record_send: String? = null
            var remove_favourite: String? = null
            var rss_no_data: String? = null
            var rss_search_no_results: String? = null
            var rss_search_placeholder: String? = null
            /**
             * rss_search_result_suffix and rss_search_results_suffix differ by one letter and are
             * separate keys; a typo in either JSON key leaves that field null.
             */
            var rss_search_result_suffix: String? = null
            var rss_search_results_suffix: String? = null
            var schedule_no_data: String? = null
            var schedule_programme_nowplaying: String? = null
            var schedule_programme_onair: String? = null
            var set_default_station: String? = null
            var settings_menu_change_default_station: String? = null
            var settings_menu_option_privacy: String? = null
            var settings_menu_option_terms: String? = null
            var settings_menu_user_profile: String? = null
            var settings_page_title: String? = null
            var share_article_text: String? = null
            var share_podcast_text: String? = null
            var share_show_text: String? = null
            var share_station_text: String? = null
            var share_track_text: String? = null
            /**
             * sleep_timer_hour and sleep_timer_hours are likewise two separate keys, not one with
             * a plural rule.
             */
            var sleep_timer_hour: String? = null
            var sleep_timer_hours: String? = null
            var sleep_timer_minutes: String? = null
            var sleep_timer_off: String? = null
            var social_no_data: String? = null
            var token_copied: String? = null
            var track_added_to_favourites: String? = null
            var track_removed_from_favourites: String? = null
            /**
             * Gson matches by name, not position, so ok and cancel sitting after the alphabetical
             * run has no effect on parsing.
             */
            var ok: String? = null
            var cancel: String? = null
        }
    }

    /**
     * DEFAULT_STRINGS is one shared instance whose fields are all null and publicly mutable;
     * assigning any of them changes the fallback for every reader.
     */
    companion object {
        /** Used until a languages feed has loaded, or when it has no strings for the language. */
        val DEFAULT_STRINGS = Language.Strings()
    }
}
