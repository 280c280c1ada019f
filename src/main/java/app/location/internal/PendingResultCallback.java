package app.location.internal;

/**
 * onFlushComplete does nothing. The stored value is reported together with the status of each result.
 */
final class PendingResultCallback extends FusedLocationProviderCallbackStub {
    PendingResultCallback(Object result, md.m_2 resultSource) {
        this.value = result;

        this.resultSource = resultSource;
    }

    final Object value;
    final md.m_2 resultSource;

    @Override
    public final void onFlushComplete() {
    }

    @Override
    public final void onLocationResult(StatusResult result) {
        ac.o_2.a(result.getStatus(), value, resultSource);
    }
}
