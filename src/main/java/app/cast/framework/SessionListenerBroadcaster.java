/*
 * Fans out each sb.c_2.d_2 callback to every listener registered on a CastSessionManager. Each
 * handler copies the manager's listeners into a new HashSet and iterates the copy. A listener that
 * registers or unregisters during delivery therefore cannot disturb the loop, and duplicate
 * entries get one call. Delivery order follows HashSet iteration, not registration order.
 */
package app.cast.framework;

import java.util.HashSet;
import java.util.Iterator;

final class SessionListenerBroadcaster extends sb.c_2.d_2 {
    final CastSessionManager manager;

    SessionListenerBroadcaster(CastSessionManager castSessionManager, CastSessionUtils sessionManagerHolder) {
        super();
        this.manager = castSessionManager;
    }

    @Override
    public final void a(int value) {
        CastSessionManager castSessionManager = this.manager;
        // The snapshot is taken when the event arrives, so a listener added during delivery first
        // hears the next event, not this one.
        Iterator it = new HashSet(castSessionManager.getListeners(castSessionManager)).iterator();
        while (it.hasNext()) {
            ((sb.c_2.d_2) it.next()).a(value);
        }
    }

    /**
     * This is the only handler that changes manager state. The value is stored and passed to
     * updateState before any listener is called.
     */
    @Override
    public final void b(int value) {
        // setSessionState runs before updateState, so the stored value is already set when
        // updateState runs.
        CastSessionManager.setSessionState(this.manager, value);
        this.manager.updateState(value);
        CastSessionManager castSessionManager = this.manager;
        Iterator it = new HashSet(castSessionManager.getListeners(castSessionManager)).iterator();
        while (it.hasNext()) {
            ((sb.c_2.d_2) it.next()).b(value);
        }
    }

    @Override
    public final void c(sb.b_2 info) {
        CastSessionManager castSessionManager = this.manager;
        Iterator it = new HashSet(castSessionManager.getListeners(castSessionManager)).iterator();
        while (it.hasNext()) {
            ((sb.c_2.d_2) it.next()).c(info);
        }
    }

    @Override
    public final void d() {
        CastSessionManager castSessionManager = this.manager;
        Iterator it = new HashSet(castSessionManager.getListeners(castSessionManager)).iterator();
        while (it.hasNext()) {
            ((sb.c_2.d_2) it.next()).d();
        }
    }

    @Override
    public final void f(int value) {
        CastSessionManager castSessionManager = this.manager;
        Iterator it = new HashSet(castSessionManager.getListeners(castSessionManager)).iterator();
        while (it.hasNext()) {
            ((sb.c_2.d_2) it.next()).f(value);
        }
    }

    @Override
    public final void g() {
        CastSessionManager castSessionManager = this.manager;
        Iterator it = new HashSet(castSessionManager.getListeners(castSessionManager)).iterator();
        while (it.hasNext()) {
            ((sb.c_2.d_2) it.next()).g();
        }
    }
}
