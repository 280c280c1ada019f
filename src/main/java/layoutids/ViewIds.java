/*
 * Holds two integer id constants, firstViewId and secondViewId.
 */
package layoutids;

public final class ViewIds {
  public static final int firstViewId = 2131623973;

  public static final int secondViewId = 2131624323;
}
