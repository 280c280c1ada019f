/*
 * Abstract FeedHandler base that keeps the FeedConfig as an overridable property.
 */
package app.feed2

abstract class BaseFeedHandler<DataType> constructor(open var feedConfig: FeedConfig) : FeedHandler<DataType>
