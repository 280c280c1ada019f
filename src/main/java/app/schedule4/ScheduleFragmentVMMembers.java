package app.schedule4;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM;

import app.theme.ColorCode;

/**
 * Assigns the injected members of a [ScheduleFragmentVM]
 */
public final class ScheduleFragmentVMMembers {

    /**
     * The ColorCode passed here is stored in primaryColor; no listener field is set.
     */
    public static void setItemListener(final ScheduleFragmentVM $this, final ColorCode itemListener) {
        $this.primaryColor = itemListener;
    }

    /**
     * Stores the reference as given; null is not rejected.
     */
    public static void setStrings(final ScheduleFragmentVM $this, final Languages.Language.Strings strings) {
        $this.strings = strings;
    }

    public static void setStyle(final ScheduleFragmentVM $this, final Styles.Style style) {
        $this.style = style;
    }
}
