/*
 * Settles a completion source from a Status: success codes complete it with null, and any other
 * code fails it with a b_2 wrapping the status.
 */
package app.wearable;

import ac.c_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;

final class TaskStatusCallback implements c_2 {
    final md.m_2<Void> completionSource;

    TaskStatusCallback(md.m_2<Void> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void a(Object object) {
        // The cast throws ClassCastException if a is given anything other than a Status.
        Status status = (Status)object;
        int statusCode = status.I1();
        // Status codes 0 and 4001 count as success.
        if(statusCode == 0 || statusCode == 4001) {
            this.completionSource.c(null);
            return;
        }
        this.failWith(status);
    }

    public final void failWith(Status status) {
        this.completionSource.b(new b_2(status));
    }
}
