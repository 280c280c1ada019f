package youtube2;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.activity.youtube.YouTubeActivityVM;

import app.theme.ColorCode;

/**
 * Assigns a primary color, strings and a style directly to fields of a YouTubeActivityVM. Each
 * setter writes only its own field, so the calls can come in any order.
 */
public final class YouTubeActivityVMBinder {
    public static void setPrimaryColor(YouTubeActivityVM target, ColorCode value) {
        target.primaryColor = value;
    }

    public static void setStrings(YouTubeActivityVM target, Languages.Language.Strings value) {
        target.strings = value;
    }

    public static void setStyle(YouTubeActivityVM target, Styles.Style value) {
        target.style = value;
    }
}
