/*
 * Runs each task in a way fixed by kind: kind 0 starts a new thread per task, kind 1 posts it to
 * the main-thread handler, and any other kind runs it inline on the caller.
 */
package app.background;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {

    public final int kind;

    public DispatchExecutor(int i) {
        this.kind = i;
    }

    @Override
    public final void execute(Runnable runnable) {
		switch (this.kind) {
            case 0:
                new Thread(runnable).start();
                return;
            case 1:
                threading.MainThreadPoster.handler().post(runnable);
                return;
            case 2:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
