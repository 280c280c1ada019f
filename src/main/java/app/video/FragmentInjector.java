/*
 * Injection entry point; the generated component is cast to it to fill a VideoFragment's
 * dependencies.
 */
package app.video;

public interface FragmentInjector {

    public void inject(VideoFragment fragment);

}
