// Stand-in for a job scheduler's job state (androidx.work/JobScheduler-like internals, copy named app.scheduler.JobState).
package app.scheduler;

public class JobState {
}
