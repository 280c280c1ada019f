package app.youtube.item;

import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM;

import providers.VmProvider;

/**
 * The [YouTubeItemVM] factory
 * <p>
 * Returns a new [YouTubeItemVM] instance when calling [create]
 */
public final class YouTubeItemVMFactory implements VmProvider {

    /**
     * Builds a new instance on every call; nothing is cached or shared.
     */
    public static YouTubeItemVM create() {
        return new YouTubeItemVM();
    }
}
