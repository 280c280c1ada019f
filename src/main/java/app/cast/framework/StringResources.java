package app.cast.framework;

public final class StringResources {
    // string resource id
    public static final int APP_NAME_ID = 2132017450;
}
