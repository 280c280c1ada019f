package glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * The default registration adds nothing, so subclasses opt in by overriding it.
 */
public abstract class GlideComponents {
  /**
   * Registers components to be used in Glide.
   *
   * @param context The application context.
   * @param glide The Glide instance.
   * @param registry The registry to add components to.
   */
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // do nothing.
  }
}
