/*
 * Writes dependencies straight into the fields of an ElleNix1VM: a player controller, a primary
 * color, strings and a style. Each static setter assigns exactly one field of the given target and
 * does nothing else, so the calls can come in any order, and a repeated call overwrites the
 * earlier value. A null target throws NullPointerException.
 */
package ellenix;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.ellenix1.ElleNix1VM;

import playback3.PlayerController;

import app.theme.ColorCode;

public final class ElleNix1VMBinder {
    public static void setPlayer(ElleNix1VM target, PlayerController value) {
        target.player = value;
    }

    public static void setPrimaryColor(ElleNix1VM target, ColorCode value) {
        target.primaryColor = value;
    }

    public static void setStrings(ElleNix1VM target, Languages.Language.Strings value) {
        target.strings = value;
    }

    public static void setStyle(ElleNix1VM target, Styles.Style value) {
        target.style = value;
    }
}
