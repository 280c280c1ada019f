/*
 * Adapter that hands each status given to a on to ac.o_2.a, with a null value and the stored
 * md.m_2.
 */
package app.location.internal;

import com.google.android.gms.common.api.Status;

final class ResultHolderCallback implements ac.c_2 {
    public ResultHolderCallback(md.m_2 resultHolder) {
        com.google.android.gms.common.internal.s_2.j(resultHolder);
        this.resultHolder = resultHolder;
    }

    private final md.m_2 resultHolder;

    @Override
    public final void a(Object status) {
        ac.o_2.a((Status) status, null, resultHolder);
    }
}
