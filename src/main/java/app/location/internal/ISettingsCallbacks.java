/*
 * Callback for settings-check results. SettingsCallbackStub decodes transaction code 1 into
 * onSettingsResult.
 */
package app.location.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISettingsCallbacks extends IInterface {

    void onSettingsResult(dd.q_2 result) throws RemoteException;
}
