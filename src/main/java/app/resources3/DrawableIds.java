package app.resources3;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

    /**
     * drawable resource id
     */
    public static final int drawableRes = 0x7f08044b;

}
