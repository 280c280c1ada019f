/*
 * Binder stub for ISettingsCallbacks. Transaction code 1 is decoded into a dd.q_2 result and
 * passed to onSettingsResult, which subclasses implement, and any other code returns false.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class SettingsCallbackStub extends BinderStub implements ISettingsCallbacks {
    public SettingsCallbackStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The result is the only value read for this code.
        dd.q_2 result = (dd.q_2) ParcelUtils.readParcelable(in, dd.q_2.CREATOR);
        ParcelUtils.finishRead(in);
        onSettingsResult(result);
        return true;
    }
}
