/*
 * m() wraps nodeApi and the client from asGoogleApiClient in a c2_2, passes it to client.a, and
 * hands that to r.a together with nd.p_2.a_2::f.
 */
package app.wearable;

import android.content.Context;

import java.util.List;

public final class NodeApiClient extends nd.q_2 {
    final nd.p_2 nodeApi;

    public NodeApiClient(Context context, com.google.android.gms.common.api.e_2.a_2 settings) {
        super(context, settings);
        this.nodeApi = new NoOpCapabilityApi();
    }

    @Override
    public final md.l_2<List<nd.o_2>> m() {
        nd.p_2 api = this.nodeApi;
        com.google.android.gms.common.api.f_2 client = this.asGoogleApiClient();
        return com.google.android.gms.common.internal.r.a(client.a(new c2_2(((NoOpCapabilityApi)api), client)), nd.p_2.a_2::f);
    }
}
