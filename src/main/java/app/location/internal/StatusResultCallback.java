/*
 * Status callback that passes each Status from a6, with the stored value and md.m_2, to ac.o_2.a.
 */
package app.location.internal;

import com.google.android.gms.common.api.Status;

final class StatusResultCallback extends ac.e_2.a_2 {
    StatusResultCallback(LocationClient locationClient, Object result,
            md.m_2 resultSource) {
        this.value = result;

        this.resultSource = resultSource;
    }

    final Object value;
    final md.m_2 resultSource;

    @Override
    public final void a6(Status status) {
        ac.o_2.a(status, value, resultSource);
    }
}
