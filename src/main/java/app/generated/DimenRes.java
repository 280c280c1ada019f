/*
 * Each field copies the R.dimen id of the same name, so DimenRes.iconSize is exactly
 * R.dimen.iconSize. The values are resource ids, not pixel sizes; callers still resolve them
 * through Resources.
 */
package app.generated;

/**
 * R.dimen under the name the binding classes read their sizes by.
 */
public final class DimenRes {
    /**
     * Names mix camelCase and snake_case because each field keeps its R.dimen name unchanged. A
     * new dimension needs its own line here under that same name.
     */
    public static final int artworkCornerRadius = R.dimen.artworkCornerRadius;
    public static final int background_corner_radius = R.dimen.background_corner_radius;
    public static final int badge_size = R.dimen.badge_size;
    public static final int channel_image_size = R.dimen.channel_image_size;
    public static final int coverImageSize = R.dimen.coverImageSize;
    public static final int csa_height = R.dimen.csa_height;
    public static final int iconSize = R.dimen.iconSize;
    public static final int rounded_image_radius = R.dimen.rounded_image_radius;
    public static final int rounded_image_radius_top = R.dimen.rounded_image_radius_top;
    public static final int separatorBorderWidth = R.dimen.separatorBorderWidth;
    public static final int toolbar_height = R.dimen.toolbar_height;
}
