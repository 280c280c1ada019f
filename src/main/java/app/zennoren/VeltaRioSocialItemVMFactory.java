/*
 * Builds a social item view model with its no-argument constructor, returning a new instance on
 * each create call.
 */
package app.zennoren;

import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.social.VeltaRioSocialItemVM;

import providers.VmProvider;

/**
 * VeltaRioSocialItemVMFactory.java :
 * <p>
 * Factory class for View Model
 */
public final class VeltaRioSocialItemVMFactory implements VmProvider {
    public static VeltaRioSocialItemVM create() {
        return new VeltaRioSocialItemVM(
        );
    }
}
