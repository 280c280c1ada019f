/*
 * Declares a player type that adds no members beyond MediaRequest.
 */
package playback3

interface ExtendedPlayer : MediaRequest
