/*
 * ListenerOwner tied to a task. Its holder is fixed at construction, so registerListener refuses a
 * new one. When notifyCompleted is called, it passes null to resultSource.e.
 */
package app.location.internal;

final class TaskListenerOwner implements ListenerOwner {
    final com.google.android.gms.common.api.internal.d_2 listenerHolder;
    final md.m_2 resultSource;

    TaskListenerOwner(LocationClient locationClient,
            com.google.android.gms.common.api.internal.d_2 holder, md.m_2 resultSource) {
        this.resultSource = resultSource;
        this.listenerHolder = holder;
    }

    @Override
    public final void registerListener(com.google.android.gms.common.api.internal.d_2 holder) {
        // The holder is set once in the constructor, so replacing it throws IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public final void notifyCompleted() {
        resultSource.e(null);
    }

    @Override
    public final com.google.android.gms.common.api.internal.d_2 getListenerHolder() {
        return listenerHolder;
    }
}
