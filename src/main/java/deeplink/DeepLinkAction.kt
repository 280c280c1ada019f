/*
 * Actions named by a deep link's second path segment.
 */
package deeplink

enum class DeepLinkAction(val value: Int)
{
    /**
     * Matched by exact, case-sensitive constant name, not by value.
     */
    PLAY(0), VIEW(1), NONE(10);

    companion object
}
