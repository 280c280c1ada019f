/*
 * Singleton implementation of y0_2.b_2. Its a, d, e and f methods pass each event, with this
 * instance, to the matching static methods of z0_2. The b and c methods give the result callback a
 * fresh HashMap copy of the event's j() map, and b also passes the event's d() value.
 */
package io.piano.analytics;

import android.content.Context;

import java.util.HashMap;

final class y_2 implements y0_2.b_2 {

    private static y_2 a;

    private y_2() {
    }

    static y_2 g() {
        // Created lazily on the first call, and later calls return that same instance.
        if (a == null) {
            a = new y_2();
        }
        return a;
    }

    @Override
    public void a(final w_2 event) {
        z0_2.d(this, event);
    }

    @Override
    public boolean b(final Context context, final w_2 event, final z_2.a_2 resultCallback) {
        if (resultCallback != null) {
            return resultCallback.a(event.d(), new HashMap<>(event.j()));
        }
        // With no callback, both b and c report true.
        return true;
    }

    @Override
    public boolean c(final w_2 event, final z_2.a_2 resultCallback) {
        if (resultCallback != null) {
            return resultCallback.a(null, new HashMap<>(event.j()));
        }
        return true;
    }

    @Override
    public void d(final w_2 event) {
        z0_2.e(this, event);
    }

    @Override
    public void e(final w_2 event) {
        z0_2.c(this, event);
    }

    @Override
    public void f(final w_2 event) {
        z0_2.a(this, event);
    }
}
