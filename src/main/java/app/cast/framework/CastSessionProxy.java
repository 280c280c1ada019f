/*
 * Each method gets a fresh parcel from n(), writes its arguments in a fixed order, and passes the
 * parcel to s4 with its own number. The numbers are 1 for sendSessionData, 2 for setState, 3 for
 * attachView, 4 for joinSession, 5 for setVolumeLevel and 6 for setMuted, so each number must stay
 * paired with its argument layout.
 */
package app.cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l0_2;

import sb.SessionOptions;
import zb.ViewTarget;

public final class CastSessionProxy extends a_2 implements SessionClient {
    CastSessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ICastSession");
    }

    public final void attachView(ViewTarget viewTarget) throws RemoteException {
        Parcel parcel = n();
        l0_2.c(parcel, viewTarget);
        s4(3, parcel);
    }

    public final void joinSession(SessionOptions options, String str, String str2, boolean flag) throws RemoteException {
        Parcel parcel = n();
        l0_2.c(parcel, options);
        parcel.writeString(str);
        parcel.writeString(str2);
        // The boolean is written as an int, 1 for true and 0 for false, after the two strings. The
        // receiver has to read options, str, str2 and then the int, in that order.
        parcel.writeInt(flag ? 1 : 0);
        s4(4, parcel);
    }

    public final void sendSessionData(Bundle bundle) throws RemoteException {
        Parcel parcel = n();
        l0_2.c(parcel, bundle);
        s4(1, parcel);
    }

    public final void setMuted(boolean muted, int code) throws RemoteException {
        Parcel parcel = n();
        int ignored = l0_2.b;
        // muted is written before code, and both are ints; for example, muted true with code 7
        // writes 1 and then 7.
        parcel.writeInt(muted ? 1 : 0);
        parcel.writeInt(code);
        s4(6, parcel);
    }

    public final void setState(int state) throws RemoteException {
        Parcel parcel = n();
        parcel.writeInt(state);
        s4(2, parcel);
    }

    public final void setVolumeLevel(int level) throws RemoteException {
        Parcel parcel = n();
        parcel.writeInt(level);
        s4(5, parcel);
    }
}
