package app.cast.framework;

public final class LayoutResources {
    // layout resource id
    public static final int RESOURCE_ID = 2131623994;
}
