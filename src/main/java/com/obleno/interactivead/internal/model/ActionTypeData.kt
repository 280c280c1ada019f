/*
 * Holds the configuration of one interactive ad action. params is typed Any?, so code that runs
 * the action casts it to the *Params class that matches id. Every constructor parameter has a
 * default, so each class can be built with no arguments and an absent value keeps its default.
 */
package com.obleno.interactivead.internal.model

import com.obleno.interactivead.internal.action.Action

/**
 * One action of an interactive ad: which action runs, its parameters (one of the *Params classes
 * below, by id), and the notifications and tracking URLs keyed by InteractiveTrackingKey raw value.
 */
data class ActionTypeData(
    val id: Action.ActionId,
    val params: Any? = null,
    val notifications: Map<String, NotificationData>? = null,
    val trackingEvents: Map<String, List<String>>? = null
)

/** A notification shown for a tracking key: its title, its text and an optional large image. */
data class NotificationData(val title: String = "", val text: String = "", val bigIconURL: String? = null)

/**
 * The address the browse action opens; null when none is given.
 */
class BrowseParams(val url: String? = null)

/**
 * Every field is nullable, so an absent time, flag or count can be told apart from 0 or false;
 * rFreq and rCount are kept as given.
 */
class CalendarParams(
    val beginTime: Long? = null,
    val endTime: Long? = null,
    val title: String? = null,
    val description: String? = null,
    val allDay: Boolean? = null,
    val availability: Int? = null,
    val eventLocation: String? = null,
    val mail: String? = null,
    val rFreq: String? = null,
    val rCount: Int? = null
)

/**
 * Unlike the other params classes this one has non-null defaults: a missing number is an empty
 * string, and the call is not direct unless set.
 */
class CallParams(val number: String = "", val directCall: Boolean = false)

class DownloadImageParams(
    val imageUrl: String? = null,
    val imageTitle: String? = null,
    val imageDescription: String? = null
)

/**
 * The pass file, its MIME type and an image URL that serves as the fallback.
 */
class DownloadPassParams(
    val passFileUrl: String? = null,
    val passMimeType: String? = null,
    val fallbackImageUrl: String? = null
)

/**
 * The place can be given as a query or as latitude and longitude, with an optional app and a
 * fallback URI.
 */
class NavigateParams(
    val query: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val label: String? = null,
    val navigationApp: String? = null,
    val fallbackUri: String? = null
)

/**
 * The permission names to request, or null when none are listed.
 */
class PermissionParams(val list: List<String>? = null)

/** The extension ad to play: its media URL, its duration in milliseconds, and its own interactivity. */
class PlayMediaFileParams(
    val mediaFile: String? = null,
    val mediaFileDuration: Long = 0,
    val interactiveInfo: String? = null
)

/**
 * The recipients, subject and body of the email; all may be null.
 */
class SendEmailParams(
    val to: List<String>? = null,
    val subject: String? = null,
    val body: String? = null
)
