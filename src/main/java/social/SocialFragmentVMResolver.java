/*
 * Passes the SocialFragmentVM class name from SocialFragmentVMName to NameLookup.resolve and
 * returns whatever it gives back.
 */
package social;

import providers.VmProvider;

import lookup.NameLookup;

public final class SocialFragmentVMResolver implements VmProvider {
    public static String getResolvedName() {
        return NameLookup.resolve(SocialFragmentVMName.getClassName());
    }
}
