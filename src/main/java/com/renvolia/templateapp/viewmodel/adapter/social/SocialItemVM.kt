/*
 * Holds the display values for one social post row. bind fills the style, strings, image URL, text
 * and a relative time label, and the row reads them afterwards. Reading style or strings before
 * bind throws, because both are lateinit; bind does not set primaryColor.
 */
package com.renvolia.templateapp.viewmodel.adapter.social

import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.styles.Styles

class SocialItemVM : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode
    private var socialItem: SocialItem? = null
    var timeFromNow: String? = null
        private set
    var imageUrl: String? = null
        private set
    var text: String? = null
        private set


    override fun onCleared() {
        super.onCleared()
    }

    fun bind(item: SocialItem) {
        // The row reads the current station's style and the app's strings.
        style = StationManager.getStyle()
        strings = LanguagesFeedRepo.strings
        socialItem = item
        imageUrl = item.imageUrl
        // strings is assigned first because getTimeFromNow needs it; timeFromNow stays null when
        // the item has no publishTime.
        timeFromNow = item.publishTime?.let { timeSince ->
            item.getTimeFromNow(timeSince, strings)
        }
        text = item.text
    }

}
