package youtube2;

import com.renvolia.templateapp.viewmodel.activity.youtube.YouTubeActivityVM;

import providers.VmProvider;

/**
 * Builds a new YouTubeActivityVM through its no-argument constructor each time create is called.
 */
public final class YouTubeActivityVMFactory implements VmProvider {
    public static YouTubeActivityVM create() {
        return new YouTubeActivityVM();
    }
}
