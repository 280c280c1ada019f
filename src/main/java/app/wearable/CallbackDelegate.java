/*
 * Holds a one-shot callback: deliverResult passes the object on at most once, then clears the
 * reference so later results are dropped.
 */
package app.wearable;

import ac.c_2;

class CallbackDelegate<T> extends a_2 {
    private c_2<T> callback;

    public CallbackDelegate(c_2<T> callback) {
        this.callback = callback;
    }

    public final void deliverResult(T object) {
        c_2<T> callback = this.callback;
        if(callback != null) {
            callback.a(object);
            this.callback = null;
        }
    }
}
