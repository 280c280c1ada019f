/*
 * Declares two Glide callbacks: one receives a GlideBuilder to apply options, the other a Registry
 * for components.
 */
package glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {
  void applyOptions(Context context, GlideBuilder builder);

  void registerComponents(Context context, Glide glide, Registry registry);
}
