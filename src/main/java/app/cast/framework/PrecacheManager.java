/*
 * Stores cast options, a SessionController and a wb.h0_2 given at construction, plus its own
 * logger tagged "PrecacheManager". It declares no methods.
 */
package app.cast.framework;

public class PrecacheManager {
    private final wb.b_2 logger = new wb.b_2("PrecacheManager");
    private final CastOptions castOptions;
    private final SessionController sessionController;
    private final wb.h0_2 executor;

    public PrecacheManager(CastOptions castOptions, SessionController sessionController, wb.h0_2 executor) {
        this.castOptions = castOptions;
        this.sessionController = sessionController;
        this.executor = executor;
    }
}
