/*
 * A Service2 that takes only id, image URL, title, description and duration; the error image URL
 * and error image resource stay at their null defaults.
 */
package app.player2

class DefaultService(override var theId: String? = null,
                     override var theImageUrl: String? = null,
                     override var theTitle: String? = null,
                     override var theDescription: String? = null,
                     override var theDuration: Long? = -1L):
    Service2(theId, theImageUrl, theTitle = theTitle, theDescription = theDescription, theDuration = theDuration)
