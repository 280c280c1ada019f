/*
 * Three fixed integer identifiers, stored as compile-time constants.
 */
package app.res.ids;

public final class StringIds
{

    public static final int firstId = 2131623977;
    public static final int secondId = 2131624186;
    public static final int thirdId = 2131624187;
}
