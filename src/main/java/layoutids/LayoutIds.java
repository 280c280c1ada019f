/*
 * Holds three integer layout id constants.
 */
package layoutids;

public final class LayoutIds {
  public static final int firstLayoutId = 2131428744;

  public static final int secondLayoutId = 2131428751;

  public static final int thirdLayoutId = 2131429444;
}
