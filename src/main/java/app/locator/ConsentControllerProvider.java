package app.locator;

import app.startup.consent.ConsentController;

/**
 * Static provider that passes the locator's provider through o40.b_2.c.
 */
public final class ConsentControllerProvider implements p40.a_2 {
  public static ConsentController provide() {
    return o40.b_2.c(ConfigLocator.instance.getProvider());
  }
}
