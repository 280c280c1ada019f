/*
 * Gathers the listener and host interfaces that the home pager's child screens call into one type,
 * so the hosting context can be cast once and serve them all.
 */
package app.ui.home2pager

import app.contacts.ui.ContactsListener
import app.home2.fragment.HomeListener
import app.news.IndexerProvider
import app.ondemand.channels.OnDemandChannelsHost
import app.otherapps.OtherAppsHost
import app.recordmessage.RecordMessageListener
import app.settings.SettingsListener
import app.sleeptimer.ui.SleepTimerListener
import app.stations.StationsListener
import app.tracks.TracksHost
import ondemand.ui.OnDemandListener
import social2.SocialFragmentCallbacks

/**
 * Home2PagerFragment casts its attaching context to this type in onAttach.
 */
interface Home2PagerCallbacks : ContactsListener, SocialFragmentCallbacks, IndexerProvider, OnDemandListener, RecordMessageListener, OtherAppsHost, OnDemandChannelsHost, TracksHost, StationsListener, HomeListener, SleepTimerListener, SettingsListener
