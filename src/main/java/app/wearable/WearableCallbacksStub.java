/*
 * Receives incoming binder transactions for the IWearableCallbacks interface and routes each code
 * to one k1_2 method, first reading that method's single argument from the parcel with the
 * matching CREATOR. Subclasses implement the methods, while n is final so the code table stays
 * fixed here. A handled code writes the no-exception marker to the reply and returns true; any
 * other code returns false and leaves the reply untouched.
 */
package app.wearable;

import android.os.Parcel;
import android.os.RemoteException;

import cd.b_2;
import cd.c_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class WearableCallbacksStub extends b_2 implements k1_2 {

    public WearableCallbacksStub() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }

    @Override
    protected final boolean n(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes 21, 24, 25 and 31 to 33 have no case, nor does any code below 2 or above 37; all
        // of these reach default.
        switch(code) {
            case 2: {
                this.m8(c_2.b(parcel, t0_2.CREATOR));
                break;
            }
            case 3: {
                this.n3(c_2.b(parcel, q2_2.CREATOR));
                break;
            }
            case 4: {
                this.p8(c_2.b(parcel, a1_2.CREATOR));
                break;
            }
            case 5: {
                this.P5(c_2.b(parcel, DataHolder.CREATOR));
                break;
            }
            case 6: {
                this.K4(c_2.b(parcel, b0_2.CREATOR));
                break;
            }
            case 7: {
                this.c2(c_2.b(parcel, y2_2.CREATOR));
                break;
            }
            case 8: {
                // Code 8 carries a FileDescriptorParcel, whose descriptor was written with bit 1
                // added to the flags.
                this.P3(c_2.b(parcel, FileDescriptorParcel.CREATOR));
                break;
            }
            case 9: {
                this.p6(c_2.b(parcel, NodeParcel.CREATOR));
                break;
            }
            case 10: {
                this.f2(c_2.b(parcel, y0_2.CREATOR));
                break;
            }
            case 11: {
                this.r6(c_2.b(parcel, Status.CREATOR));
                break;
            }
            case 12: {
                this.s1(c_2.b(parcel, b3_2.CREATOR));
                break;
            }
            case 13: {
                this.k4(c_2.b(parcel, w0_2.CREATOR));
                break;
            }
            case 14: {
                this.H3(c_2.b(parcel, ChannelParcel.CREATOR));
                break;
            }
            case 15: {
                // Codes 15 and 16 read the same r type, so only the code tells O7 and j7 apart.
                this.O7(c_2.b(parcel, r.CREATOR));
                break;
            }
            case 16: {
                this.j7(c_2.b(parcel, r.CREATOR));
                break;
            }
            case 17: {
                this.x1(c_2.b(parcel, ChannelFdParcel.CREATOR));
                break;
            }
            case 18: {
                // Code 18 uses RpcFdParcel, which writes its descriptor with the flags unchanged.
                this.R3(c_2.b(parcel, RpcFdParcel.CREATOR));
                break;
            }
            case 19: {
                this.y8(c_2.b(parcel, n_2.CREATOR));
                break;
            }
            case 20: {
                this.i7(c_2.b(parcel, p_2.CREATOR));
                break;
            }
            case 22: {
                // Code 22 delivers one capability wrapped in a CapabilityInfoParcel with its
                // version code.
                this.o3(c_2.b(parcel, CapabilityInfoParcel.CREATOR));
                break;
            }
            case 23: {
                // Code 23 carries the d0_2 built by CapabilitySetCreator, which
                // NodeListCallback.h7 turns into a name-keyed map.
                this.h7(c_2.b(parcel, d0_2.CREATOR));
                break;
            }
            case 26: {
                this.u5(c_2.b(parcel, t1_2.CREATOR));
                break;
            }
            case 27: {
                this.n6(c_2.b(parcel, u2_2.CREATOR));
                break;
            }
            case 28: {
                this.s6(c_2.b(parcel, m0_2.CREATOR));
                break;
            }
            case 29: {
                this.K7(c_2.b(parcel, q0_2.CREATOR));
                break;
            }
            case 30: {
                this.h5(c_2.b(parcel, o0_2.CREATOR));
                break;
            }
            case 34: {
                this.y2(c_2.b(parcel, w2_2.CREATOR));
                break;
            }
            case 35: {
                this.r8(c_2.b(parcel, c1_2.CREATOR));
                break;
            }
            case 36: {
                this.j4(c_2.b(parcel, o2_2.CREATOR));
                break;
            }
            case 37: {
                this.l6(c_2.b(parcel, r0_2.CREATOR));
                break;
            }
            default: {
                return false;
            }
        }
        // The marker is written only after the handler returns normally, so a handler that throws
        // never reaches this line.
        reply.writeNoException();
        return true;
    }
}
