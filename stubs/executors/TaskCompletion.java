// Stand-in for Firebase's delegating future: settled once, by a result or by an exception.
package executors;

import java.util.concurrent.CompletableFuture;

public class TaskCompletion extends CompletableFuture<Object> {
    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}
