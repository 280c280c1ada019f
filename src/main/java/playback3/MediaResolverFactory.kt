/*
 * Creates a MediaResolver for a given media request.
 */
package playback3

interface MediaResolverFactory {
    fun createResolver(bearer: MediaRequest): MediaResolver
}
