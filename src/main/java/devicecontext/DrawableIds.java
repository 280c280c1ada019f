/*
 * Holds two integer drawable id constants.
 */
package devicecontext;

public final class DrawableIds {
  public static final int firstDrawableId = 2131165314;

  public static final int secondDrawableId = 2131165563;
}
