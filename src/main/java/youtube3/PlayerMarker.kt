/*
 * Empty marker interface that declares no members for implementers.
 */
package youtube3

interface PlayerMarker
