/*
 * Holds two integer bounds, minValue 0 and maxValue 39.
 */
package layoutids;

public class LayoutRange {
  public static final int minValue = 0;

  public static final int maxValue = 39;
}
