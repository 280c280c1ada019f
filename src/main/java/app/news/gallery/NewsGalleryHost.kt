/*
 * Supplies the page navigator that gallery item fragments pass on.
 */
package app.news.gallery

import app.navigation.PageNavigator2

interface NewsGalleryHost {
    fun getNavigator(): PageNavigator2?
}
