package app.locator;

import download.DownloadManager3;

/**
 * Static provider that passes the locator's factory through o40.b_2.c.
 */
public final class DownloadManagerProvider implements p40.a_2 {
  public static DownloadManager3 provide() {
    return o40.b_2.c(ServiceLocator.instance.getFactory());
  }
}
