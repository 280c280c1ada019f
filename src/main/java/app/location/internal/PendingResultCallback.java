package app.location.internal;

/**
 * onFinish does nothing. The stored value is reported together with the status of each result.
 */
final class PendingResultCallback extends FusedLocationProviderCallbackStub {
    PendingResultCallback(Object result, md.m_2 resultSource) {
        this.value = result;

        this.resultSource = resultSource;
    }

    final Object value;
    final md.m_2 resultSource;

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onResult(StatusResult result) {
        ac.o_2.a(result.getStatus(), value, resultSource);
    }
}
