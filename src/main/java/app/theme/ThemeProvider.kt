/*
 * Gathers the UI strings from LanguagesFeedRepo and the station's colours and style from
 * StationManager. Each colour is wrapped in a type that marks its form: an Int, a nullable name or
 * a code string.
 */
package app.theme

import app.core.internal.StationManager
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.styles.Styles

object ThemeProvider {

    fun getStrings(): Languages.Language.Strings {
        return LanguagesFeedRepo.strings
    }

    fun getPrimaryColor(): ColorInt {
        return ColorInt(StationManager.heroIconsColor)
    }

    fun getSecondaryColor(): ColorName {
        return ColorName(StationManager.playerBgColour)
    }

    fun getHeaderColor(): ColorCode {
        // A null primary colour becomes an empty string here rather than null.
        return ColorCode(StationManager.primaryColor.orEmpty())
    }

    fun getStyle(): Styles.Style {
        return StationManager.getStyle()
    }
}
