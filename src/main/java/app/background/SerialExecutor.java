/*
 * Runs submitted tasks one at a time, in submission order, on the delegate. Each task is wrapped
 * in a TaskRunner of kind 0, which calls scheduleNext when it ends, so the next task is handed
 * over only then. lock guards both tasks and active.
 */
package app.background;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque tasks = new ArrayDeque();
    public Runnable active;
    public final Object lock = new Object();

    public SerialExecutor(DispatchExecutor deferred) {
        this.delegate = deferred;
    }

    /**
     * Leaves active null when the queue is empty, so the next execute starts its task directly.
     */
    public final void scheduleNext() {
        synchronized (lock) {
            Runnable runnable = (Runnable) tasks.poll();
            this.active = runnable;
            if (runnable != null){
                this.delegate.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new TaskRunner(this, 0, runnable));
            // Only an idle executor starts work here; otherwise the running task's scheduleNext
            // picks the new one up later.
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
