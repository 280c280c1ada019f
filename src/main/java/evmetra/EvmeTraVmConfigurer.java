/*
 * Assigns a Strings set and a Style directly to an EvmeTraFragmentVM's public fields; the two
 * setters are independent, so either may be called alone and in any order.
 */
package evmetra;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;

public final class EvmeTraVmConfigurer {
    public static void setStrings(com.renvolia.templateapp.viewmodel.fragment.evmetra.EvmeTraFragmentVM instance,
                                  Languages.Language.Strings strings) {
        instance.strings = strings;
    }

    public static void setStyle(com.renvolia.templateapp.viewmodel.fragment.evmetra.EvmeTraFragmentVM instance,
                                Styles.Style style) {
        instance.style = style;
    }
}
