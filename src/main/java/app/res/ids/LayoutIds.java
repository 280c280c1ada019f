/*
 * Two fixed integer identifiers, stored as compile-time constants.
 */
package app.res.ids;

public final class LayoutIds
{

    public static final int firstId = 2131428183;
    public static final int secondId = 2131428351;
}
