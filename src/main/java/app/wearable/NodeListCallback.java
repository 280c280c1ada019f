/*
 * Turns the d0_2 reply from WearableCallbacksStub code 23 into a CapabilityListResult: a3_2.a maps
 * field f to a Status, and each CapabilityInfo in g becomes a CapabilitySnapshot keyed by name.
 */
package app.wearable;

import ac.c_2;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.List;

final class NodeListCallback extends CallbackDelegate<nd.a_2.b_2> {
    public NodeListCallback(c_2<nd.a_2.b_2> callback) {
        super(callback);
    }

    @Override
    public final void h7(d0_2 capabilityListParcel) {
        Status status = a3_2.a(capabilityListParcel.f);
        List<CapabilityInfo> list = capabilityListParcel.g;
        HashMap<String, nd.c_2> hashMap = new HashMap<String, nd.c_2>();
        if(list != null) {
            for (CapabilityInfo capabilityInfo : list) {
                // A repeated name keeps the last entry; a null list leaves the map empty.
                hashMap.put(capabilityInfo.getName(), new CapabilitySnapshot(capabilityInfo));
            }
        }

        this.deliverResult(new CapabilityListResult(status, hashMap));
    }
}
