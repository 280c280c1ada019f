/*
 * Null-tolerant equality: two nulls are equal, and a null never equals a non-null value.
 */
package app.location.internal;

public final class ObjectsUtil extends ObjectsBase {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
