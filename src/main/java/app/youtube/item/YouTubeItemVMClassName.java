package app.youtube.item;

/**
 * [YouTubeItemVM] class name
 * <p>
 * Returns a [YouTubeItemVM] class name when invoking [getClassName]
 */
public final class YouTubeItemVMClassName {

    /**
     * Fully qualified name handed to the tag lookup; renaming the class means updating this
     * string.
     */
    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM";
    }
}
