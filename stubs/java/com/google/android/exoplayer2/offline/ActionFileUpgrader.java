/*
 * Stand-in for ExoPlayer's ActionFileUpgrader, which the served ExoPlayer 2.19.1 no longer has
 * (legacy download action files were dropped). The ad asset cache still calls it at start: the
 * legacy files are never written by this app, so there is nothing to merge; a file that is there
 * is deleted, as the upgrade would have done after merging it.
 */
package com.google.android.exoplayer2.offline;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

public final class ActionFileUpgrader {

    public interface DownloadIdProvider {
        String getId(DownloadRequest downloadRequest);
    }

    private ActionFileUpgrader() {}

    public static void upgradeAndDelete(
            File actionFilePath,
            @Nullable DownloadIdProvider downloadIdProvider,
            DefaultDownloadIndex downloadIndex,
            boolean deleteOnFailure,
            boolean addNewDownloadsAsCompleted) throws IOException {
        if (actionFilePath.exists() && !actionFilePath.delete()) {
            throw new IOException("Cannot delete " + actionFilePath);
        }
    }
}
