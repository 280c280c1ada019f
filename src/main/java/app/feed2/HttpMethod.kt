/*
 * The HTTP verbs a FeedRequest can report from getMethod.
 */
package app.feed2

enum class HttpMethod {
    GET, HEAD, POST,
    PUT, DELETE, PATCH;
}
