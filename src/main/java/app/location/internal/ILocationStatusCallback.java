/*
 * Callback that receives a Status together with a Location. LocationStatusCallbackStub turns
 * incoming transaction code 1 into onLocationStatus.
 */
package app.location.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface ILocationStatusCallback extends IInterface {

    void onLocationStatus(Status status, Location location) throws RemoteException;
}
