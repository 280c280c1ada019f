package app.locator;

import app.startup.consent.ConsentController;

/**
 * Static provider that hands on the locator's provider, checked not null.
 */
public final class ConsentControllerProvider implements providers.VmProvider {
  public static ConsentController provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ConfigLocator.INSTANCE.getProvider());
  }
}
