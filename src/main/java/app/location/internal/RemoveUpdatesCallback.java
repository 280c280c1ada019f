package app.location.internal;

import android.os.RemoteException;

/**
 * onFlushComplete forwards to client.G(). onLocationResult passes on only the status, with no value.
 */
final class RemoveUpdatesCallback extends FusedLocationProviderCallbackStub {
    final md.m_2 resultSource;
    final dd.k0_2 client;

    RemoveUpdatesCallback(md.m_2 resultSource,
            dd.k0_2 client) {
        this.resultSource = resultSource;
        this.client = client;
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        client.G();
    }

    @Override
    public final void onLocationResult(StatusResult result) {
        ac.o_2.b(result.getStatus(), resultSource);
    }
}
