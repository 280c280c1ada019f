package app.locator;

import playback3.PlayerController;

/**
 * Static provider that passes the locator's catalog through o40.b_2.c.
 */
public final class PlayerControllerProvider implements p40.a_2 {
  public static PlayerController provide() {
    return o40.b_2.c(ServiceLocator.instance.getCatalog());
  }
}
