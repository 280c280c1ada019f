/*
 * Passes the ElleNix1VM class name from ElleNix1VMName to NameLookup.resolve and returns whatever
 * it gives back.
 */
package ellenix;

import providers.VmProvider;

import lookup.NameLookup;

public final class ElleNix1VMResolver implements VmProvider {
    public static String getResolvedName() {
        return NameLookup.resolve(ElleNix1VMName.getClassName());
    }
}
