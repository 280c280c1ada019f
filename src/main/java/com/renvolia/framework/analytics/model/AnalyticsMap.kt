/*
 * Describes the analytics mapping file. Every property is a nullable var with a default, so
 * instances can be built empty and filled field by field, and any map may be null when its section
 * is absent.
 */
package com.renvolia.framework.analytics.model

/**
 * The analytics mapping file (parsed with Gson by MappingFeed): for each provider, keyed by its
 * name, the global parameters and the provider's name and parameters for each event, keyed by the
 * event's wire name; and the screen name and parameters of each page, keyed by the page key.
 */
class AnalyticsMap(
    var providers: HashMap<String, Provider>? = null,
    var screenNames: HashMap<String, Page>? = null
) {

    /**
     * globalParameters is held per provider, apart from the parameters of each event.
     */
    class Provider(
        var globalParameters: HashMap<String, String>? = null,
        var eventMappings: HashMap<String, Event>? = null
    ) {
        /**
         * The provider's own event name and parameters for one wire event.
         */
        class Event(
            var name: String? = null,
            var parameters: HashMap<String, String>? = null
        )
    }

    /**
     * The screen name and parameters of one page.
     */
    class Page(
        var name: String? = null,
        var parameters: HashMap<String, String>? = null
    )
}
