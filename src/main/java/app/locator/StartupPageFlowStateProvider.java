package app.locator;

import app.startup.StartupPageFlowState;

/**
 * Static provider that passes the store through checkNotNullFromProvides.
 */
public final class StartupPageFlowStateProvider {
  public static StartupPageFlowState provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ResourceLocator.INSTANCE.getStore());
  }
}
