// Stand-in for Firebase's future completer: the completion a scheduled callable settles.
package tasks;

import executors.TaskCompletion;

public final class TaskSource {
    public final TaskCompletion completion;

    public TaskSource(TaskCompletion completion) {
        this.completion = completion;
    }
}
