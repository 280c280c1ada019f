/*
 * Holds one boxed constant; DISABLED autoboxes to Boolean.FALSE.
 */
package startup;

public final class Flags {
    public static final Boolean DISABLED = false;
}
