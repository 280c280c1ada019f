package app.youtube.item;

import lookup.NameLookup;

import providers.VmProvider;

/**
 * [YouTubeListItemVM] tag
 * <p>
 * Returns a [YouTubeListItemVM] tag when invoking [getTag]
 */
public final class YouTubeListItemVMTag implements VmProvider {

    /**
     * The tag is whatever NameLookup returns for the fully qualified class name.
     */
    public static String getTag() {
        return NameLookup.lookup(YouTubeListItemVMClassName.getClassName());
    }
}
