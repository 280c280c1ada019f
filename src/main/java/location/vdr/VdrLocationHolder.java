/*
 * Holds location state: each constructor call replaces the static vdrAlgo shared by all holders
 * and builds this holder's own locationService from the context.
 */
package location.vdr;

import android.content.Context;

import com.huawei.location.e_2;
import com.huawei.location.f_2;
import com.huawei.riemann.gnsslocation.core.VdrLocationAlgoWrapper;

public final class VdrLocationHolder {

    public static VdrLocationAlgoWrapper vdrAlgo;

    /**
     * Volatile, so a change made on one thread is seen by others without locking.
     */
    public volatile boolean started = false;

    public final e_2 locationService;

    public int failureCount = 0;

    public int sampleCount = 0;

    public VdrLocationHolder(Context context, String pkgName) {
        vdrAlgo = VdrLocationAlgoWrapper.a(context, pkgName);
        locationService = e_2.a(context, f_2.VDR);
    }
}
