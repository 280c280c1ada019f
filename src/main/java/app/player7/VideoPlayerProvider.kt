/*
 * Player-view factory that is also an Android Binder, covariant in its config type.
 */
package app.player7

import android.os.Binder

abstract class VideoPlayerProvider<out VPConfig> : PlayerViewFactory, Binder()
