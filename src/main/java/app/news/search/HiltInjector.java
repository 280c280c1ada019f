package app.news.search;

/**
 * HiltInjector.java :
 * <p>
 * Injects dependencies in to the News Search Fragment
 */
public interface HiltInjector {

    /**
     * Called once per fragment from BaseFragment.inject.
     */
    void inject(NewsSearchFragment fragment);

}
