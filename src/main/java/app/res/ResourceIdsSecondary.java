/*
 * Exposes one fixed int as resourceId; callers inline it when compiled.
 */
package app.res;

public final class ResourceIdsSecondary {

    public static final int resourceId = 2131624329;
}
