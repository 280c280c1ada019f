/*
 * Assigns strings and a style directly to fields of a SocialFragmentVM. Each setter writes one
 * field, and a later call overwrites the earlier value.
 */
package social;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.social.SocialFragmentVM;

public final class SocialFragmentVMBinder {
    public static void setStrings(SocialFragmentVM target, Languages.Language.Strings value) {
        target.strings = value;
    }

    public static void setStyle(SocialFragmentVM target, Styles.Style value) {
        target.style = value;
    }
}
