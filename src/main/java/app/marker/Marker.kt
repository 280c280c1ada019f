/*
 * Declares an empty marker interface with no members.
 */
package app.marker

interface Marker
