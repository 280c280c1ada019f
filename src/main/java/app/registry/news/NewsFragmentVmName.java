/*
 * Holds the fully qualified class name of NewsFragmentVM as a constant string.
 */
package app.registry.news;

public final class NewsFragmentVmName {

    public NewsFragmentVmName() {
    }

    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.fragment.news.NewsFragmentVM";
    }
}
