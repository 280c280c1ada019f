package app.ondemand.channels;

/** Entry point for injection into a fragment */
public interface FragmentInjector {

  /**
   * Receives the fragment once, from injectIfNeeded.
   */
  void inject(OnDemandChannelsFragment fragment);
}
