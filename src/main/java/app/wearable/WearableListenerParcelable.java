/*
 * Carries a wearable listener with its intent filters, name and path across a Parcel. On write the
 * listener goes out as its binder in field 2; on read that binder is turned back into a
 * WearableListener. The second constructor builds the outgoing form from a
 * MessageListenerRegistration, which is itself the listener.
 */
package app.wearable;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import dc.AbstractSafeParcelable;
import dc.SafeParcelWriter;

public final class WearableListenerParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WearableListenerParcelable> CREATOR = new WearableListenerCreator();
    public final IntentFilter[] filters;
    public final WearableListener listener;
    public final String name;
    public final String path;

    WearableListenerParcelable(IBinder iBinder, IntentFilter[] intentFilterArr, String str, String str2) {
        WearableListener wearableListenerProxy;
        if (iBinder != null) {
            // Use the local listener when in the same process, else wrap the remote binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableListener");
            if (queryLocalInterface instanceof WearableListener) {
                wearableListenerProxy = (WearableListener) queryLocalInterface;
            } else {
                wearableListenerProxy = new WearableListenerProxy(iBinder);
            }
        } else {
            // A null binder, as read when field 2 is absent or was written as null, gives a null
            // listener.
            wearableListenerProxy = null;
        }
        this.listener = wearableListenerProxy;
        this.filters = intentFilterArr;
        this.name = str;
        this.path = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.a(parcel);
        IInterface iInterface = this.listener;
        // Writes null in field 2 when there is no listener instead of calling asBinder on null.
        SafeParcelWriter.l(parcel, 2, iInterface == null ? null : iInterface.asBinder(), false);
        SafeParcelWriter.x(parcel, 3, this.filters, i, false);
        SafeParcelWriter.u(parcel, 4, this.name, false);
        SafeParcelWriter.u(parcel, 5, this.path, false);
        SafeParcelWriter.b(parcel, start);
    }

    public WearableListenerParcelable(MessageListenerRegistration<?> messageListenerRegistration) {
        this.listener = messageListenerRegistration;
        // Takes the registration's own filters array and its name, which is null for registrations
        // from create; path is set to null.
        this.filters = messageListenerRegistration.getFilters();
        this.name = messageListenerRegistration.getName();
        this.path = null;
    }
}
