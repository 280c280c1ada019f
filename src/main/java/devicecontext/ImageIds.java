/*
 * Holds one integer drawable id constant.
 */
package devicecontext;

public final class ImageIds {
  public static final int drawableId = 2131231812;
}
