package app.locator;

import playback3.PlayerController;

/**
 * Static provider that passes the locator's catalog through checkNotNullFromProvides.
 */
public final class PlayerControllerProvider {
  public static PlayerController provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceLocator.INSTANCE.getCatalog());
  }
}
