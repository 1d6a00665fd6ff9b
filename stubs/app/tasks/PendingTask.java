// Stand-in for com.google.android.gms.tasks.Task as app.tasks names it (see tasks.PendingTask).
package app.tasks;

public class PendingTask extends tasks.PendingTask {
}
