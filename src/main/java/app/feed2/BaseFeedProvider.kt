/*
 * Abstract FeedProvider base holding its request config in a private field.
 */
package app.feed2

abstract class BaseFeedProvider<out PConfig : FeedRequest>(private var feedConfig: PConfig) : FeedProvider<PConfig> {

    companion object {
    }

}
