package app.locator;

import app.lifecycle4.ActivityHost;

/**
 * Static provider that passes the locator's repository through checkNotNullFromProvides.
 */
public final class ActivityHostProvider {
  public static ActivityHost provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceLocator.INSTANCE.getActivityHost());
  }
}
