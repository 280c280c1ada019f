package app.res;

public final class ResourceIdsPrimary {

    /**
     * Fixed view id used wherever this holder is referenced.
     */
    public static final int resourceId = R.id.recycler_view_tabs;
}
