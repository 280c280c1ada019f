/*
 * Holds fixed integer constants set once in the static initializer: four int values and five int
 * arrays, two of them empty.
 */
package app.cast.framework;

public final class AttributeIds {
    public static final int[] CONTROL_ATTRS;
    public static final int[] EMPTY_ATTRS_A;
    public static final int[] EMPTY_ATTRS_B;
    public static final int LAST_INDEX;
    public static final int MAX_INDEX;
    public static final int MIDDLE_INDEX;
    public static final int MIN_INDEX;
    public static final int[] PANEL_ATTRS;
    public static final int[] SPACING_ATTRS;

    static {
        // Because these fields get their values in a static block instead of in their
        // declarations, Java does not treat them as compile-time constants, so other classes read
        // them at run time.
        MIN_INDEX = 0;
        MIDDLE_INDEX = 18;
        MAX_INDEX = 20;
        LAST_INDEX = 23;
        SPACING_ATTRS = new int[]{2130968820, 2130968822};
        // EMPTY_ATTRS_A and EMPTY_ATTRS_B are separate zero-length arrays, so comparing the two
        // references gives false.
        EMPTY_ATTRS_A = new int[0];
        CONTROL_ATTRS = new int[]{2130968812, 2130968813, 2130968815, 2130968816, 2130968826, 2130968851};
        EMPTY_ATTRS_B = new int[0];
        PANEL_ATTRS = new int[]{2130968821, 2130968824, 2130968828, 2130968834};
    }
}
