// Stand-in for com.google.android.gms.tasks.TaskCompletionSource as the cast calls name it (see tasks.TaskCompletion).
package tasks;

public class CompletionSource extends TaskCompletion {
}
