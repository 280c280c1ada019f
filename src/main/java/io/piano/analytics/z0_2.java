/*
 * Static hooks that y_2 calls for each event: every method here does nothing, and b returns true
 * whatever its arguments.
 */
package io.piano.analytics;

public final class z0_2 {

    public static void a(final y0_2.b_2 callback, final w_2 event) {
    }

    public static boolean b(final y0_2.b_2 callback, final w_2 event, final z_2.a_2 resultCallback) {
        return true;
    }

    public static void c(final y0_2.b_2 callback, final w_2 event) {
    }

    public static void d(final y0_2.b_2 callback, final w_2 event) {
    }

    public static void e(final y0_2.b_2 callback, final w_2 event) {
    }
}
