/*
 * Settings callback that passes the result's status, along with the result wrapped in dd.p_2, to
 * ac.o_2.a with the stored md.m_2.
 */
package app.location.internal;

final class ResultCallbackAdapter extends SettingsCallbackStub {
    ResultCallbackAdapter(md.m_2 resultSource) {
        this.resultSource = resultSource;
    }

    final md.m_2 resultSource;

    @Override
    public final void onSettingsResult(dd.q_2 result) {
        ac.o_2.a(result.getStatus(), new dd.p_2(result), resultSource);
    }
}
