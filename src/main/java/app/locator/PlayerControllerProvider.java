package app.locator;

import playback3.PlayerController;

/**
 * Static provider that passes the locator's player controller through checkNotNullFromProvides.
 */
public final class PlayerControllerProvider {
  public static PlayerController provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceLocator.INSTANCE.getPlayerController());
  }
}
