package glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * Subclasses override only the hooks they need; the defaults change nothing.
 */
public abstract class AppGlideModule extends GlideComponents {
  /**
   * Applies options to the given {@code builder}.
   */
  public void applyOptions(Context context, GlideBuilder builder) {
    // do nothing.
  }

  /**
   * The default value is {@code true}.
   */
  public boolean isEnabled() {
    // Returning false here marks the module as switched off.
    return true;
  }
}
