/*
 * Completion listener that forwards failures. When task.u() returns false, the exception from
 * task.p() is passed to the stored taskSource's d; otherwise onComplete does nothing.
 */
package app.location.internal;

public final class TaskCompletionListener implements md.f_2 {
    public final md.m_2 taskSource;

    public TaskCompletionListener(md.m_2 taskSource) {
        this.taskSource = taskSource;
    }

    @Override // md.f_2
    public final void onComplete(md.l_2 task) {
        md.m_2 taskSource = this.taskSource;
        int value = LocationServiceClient.VERSION;
        if (!task.u()) {
            Exception exception = task.p();
            taskSource.d(exception);
        }
    }
}
