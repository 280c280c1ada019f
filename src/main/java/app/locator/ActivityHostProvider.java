package app.locator;

import app.lifecycle4.ActivityHost;

/**
 * Static provider that passes the locator's repository through o40.b_2.c.
 */
public final class ActivityHostProvider implements p40.a_2 {
  public static ActivityHost provide() {
    return o40.b_2.c(ServiceLocator.instance.getRepository());
  }
}
