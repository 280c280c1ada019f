package app.youtube.item;

/**
 * [YouTubeListItemVM] class name
 * <p>
 * Returns a [YouTubeListItemVM] class name when invoking [getClassName]
 */
public final class YouTubeListItemVMClassName {

    /**
     * Fully qualified name handed to the tag lookup; renaming the class means updating this
     * string.
     */
    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM";
    }
}
