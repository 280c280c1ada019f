package app.youtube.item;

import lookup.NameLookup;

import providers.VmProvider;

/**
 * [YouTubeItemVM] tag
 * <p>
 * Returns a [YouTubeItemVM] tag when invoking [getTag]
 */
public final class YouTubeItemVMTag implements VmProvider {

    /**
     * The tag is whatever NameLookup returns for the fully qualified class name.
     */
    public static String getTag() {
        return NameLookup.lookup(YouTubeItemVMClassName.getClassName());
    }
}
