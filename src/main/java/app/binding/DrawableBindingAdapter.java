package app.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * setImageDrawable - Sets the image Drawable of an ImageView
 */
public class DrawableBindingAdapter {

    /**
     * A null drawable clears the image.
     */
    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

}
