package app.locator;

import app.startup.StartupPageFlowState;

/**
 * Static provider that passes the store through o40.b_2.c.
 */
public final class StartupPageFlowStateProvider implements p40.a_2 {
  public static StartupPageFlowState provide() {
    return o40.b_2.c(ResourceLocator.instance.getStore());
  }
}
