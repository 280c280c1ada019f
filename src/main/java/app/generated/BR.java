/*
 * Integer ids, one per bindable variable name, that binding code uses to refer to a variable by
 * number instead of by name. Each id is distinct and they run without gaps from 0 to 39, so each
 * name maps to exactly one number. _all takes 0, the id that androidx data binding uses for "every
 * property at once".
 */
package app.generated;

public class BR {
  public static final int _all = 0;

  public static final int castTitle = 1;

  public static final int checked = 2;

  public static final int checkedListener = 3;

  public static final int clickListener = 4;

  public static final int count = 5;

  public static final int descriptionText = 6;

  public static final int footer = 7;

  public static final int footerText = 8;

  public static final int fragment = 9;

  public static final int fragmentAdapter = 10;

  public static final int fragmentManager = 11;

  public static final int item = 12;

  public static final int itemLifecycleOwner = 13;

  public static final int label2 = 14;

  public static final int lifecycle = 15;

  public static final int lifecycleOwner = 16;

  public static final int liveData = 17;

  public static final int longClickListener = 18;

  public static final int owner = 19;

  public static final int playBarVm = 20;

  public static final int state = 21;

  public static final int station = 22;

  public static final int stationItem = 23;

  public static final int strings = 24;

  public static final int style = 25;

  public static final int subtitle = 26;

  public static final int subtitleColorRes = 27;

  public static final int subtitleText = 28;

  public static final int text = 29;

  public static final int title = 30;

  public static final int titleColorRes = 31;

  public static final int titleText = 32;

  public static final int toolbarVm = 33;

  public static final int uninstallFlag = 34;

  public static final int viewLifecycleOwner = 35;

  public static final int viewModel = 36;

  public static final int vm = 37;

  /**
   * Ids follow the names alphabetically only up to vm (37); labelText and verticalText come after
   * it at 38 and 39. A new name therefore takes the next free id, 40, rather than a slot by
   * spelling.
   */
  public static final int labelText = 38;

  public static final int verticalText = 39;

}
