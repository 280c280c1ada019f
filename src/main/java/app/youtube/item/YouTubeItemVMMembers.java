package app.youtube.item;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM;

import app.theme.ColorCode;

/**
 * Assigns the injected members of a [YouTubeItemVM]
 */
public final class YouTubeItemVMMembers {

    /**
     * The ColorCode passed here is stored in primaryColor; no listener field is set.
     */
    public static void setItemListener(final YouTubeItemVM $this, final ColorCode itemListener) {
        $this.primaryColor = itemListener;
    }

    /**
     * Stores the reference as given; null is not rejected.
     */
    public static void setStrings(final YouTubeItemVM $this, final Languages.Language.Strings strings) {
        $this.strings = strings;
    }

    public static void setStyle(final YouTubeItemVM $this, final Styles.Style style) {
        $this.style = style;
    }
}
