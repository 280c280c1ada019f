/*
 * Supplies the fully qualified class name of YouTubeActivityVM as a constant string.
 */
package youtube2;

public final class YouTubeActivityVMName {
    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.activity.youtube.YouTubeActivityVM";
    }
}
