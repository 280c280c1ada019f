package app.locator;

import download.DownloadManager3;

/**
 * Static provider that passes the locator's factory through checkNotNullFromProvides.
 */
public final class DownloadManagerProvider {
  public static DownloadManager3 provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceLocator.INSTANCE.getDownloadManager());
  }
}
