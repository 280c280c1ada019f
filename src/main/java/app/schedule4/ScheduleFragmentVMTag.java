package app.schedule4;

import lookup.NameLookup;

import providers.VmProvider;

/**
 * [ScheduleFragmentVM] tag
 * <p>
 * Returns a [ScheduleFragmentVM] tag when invoking [getTag]
 */
public final class ScheduleFragmentVMTag implements VmProvider {

    /**
     * The tag is whatever NameLookup returns for the fully qualified class name.
     */
    public static String getTag() {
        return NameLookup.lookup(ScheduleFragmentVMClassName.getClassName());
    }
}
