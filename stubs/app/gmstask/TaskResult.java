// Stand-in for com.google.android.gms.tasks.TaskCompletionSource as app.gmstask names it (see tasks.TaskCompletion).
package app.gmstask;

public class TaskResult extends tasks.TaskCompletion {
}
