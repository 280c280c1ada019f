/*
 * Builds a new SocialFragmentVM through its no-argument constructor each time create is called.
 */
package social;

import com.renvolia.templateapp.viewmodel.fragment.social.SocialFragmentVM;

import providers.VmProvider;

public final class SocialFragmentVMFactory implements VmProvider {
    public static SocialFragmentVM create() {
        return new SocialFragmentVM();
    }
}
