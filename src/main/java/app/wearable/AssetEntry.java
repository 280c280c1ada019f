/*
 * Wraps a DataHolder and int i for the bc.d_2 superclass; getId and i return the inherited c's
 * result for "asset_id" and "asset_key".
 */
package app.wearable;

import com.google.android.gms.common.data.DataHolder;

public final class AssetEntry extends bc.d_2 implements nd.k_2 {
    public AssetEntry(DataHolder dataHolder, int i) {
        super(dataHolder, i);
    }

    @Override
    public final String getId() {
        return c("asset_id");
    }

    @Override
    public final String i() {
        return c("asset_key");
    }
}
