package evmetra;

public final class EvmeTraVmNameResolver implements p40.a_2 {
    public static String resolveClassName() {
        // The holder's class name is passed through o40.b_2.c, and its result is returned
        // unchanged.
        String className = o40.b_2.c(EvmeTraVmClassNameHolder.getClassName());
        return className;
    }
}
