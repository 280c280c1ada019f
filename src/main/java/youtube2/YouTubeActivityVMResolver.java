/*
 * Passes the YouTubeActivityVM class name from YouTubeActivityVMName to NameLookup.resolve and
 * returns whatever it gives back.
 */
package youtube2;

import providers.VmProvider;

import lookup.NameLookup;

public final class YouTubeActivityVMResolver implements VmProvider {
    public static String getResolvedName() {
        return NameLookup.resolve(YouTubeActivityVMName.getClassName());
    }
}
