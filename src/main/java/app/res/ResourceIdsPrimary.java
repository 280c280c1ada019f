/*
 * Exposes the R.id.recycler_view_tabs id as a static constant.
 */
package app.res;

import com.renvolia.u105.R;

public final class ResourceIdsPrimary {

    public static final int resourceId = R.id.recycler_view_tabs;
}
