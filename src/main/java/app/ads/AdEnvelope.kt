/*
 * Wraps the adverts list a parsed ad feed produces; may be null.
 */
package app.ads

class AdEnvelope {
    var adverts: List<Advert>? = null
}
