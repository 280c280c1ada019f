package app.zennoren;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.social.VeltaRioSocialItemVM;

/**
 * VeltaRioSocialItemBinder.java :
 * <p>
 * Injects dependencies in to the view model
 */
public final class VeltaRioSocialItemBinder {

    /**
     * Sets the field directly, replacing any earlier strings.
     */
    public static void setStrings(VeltaRioSocialItemVM vm, Languages.Language.Strings strings) {
        vm.strings = strings;
    }
}
