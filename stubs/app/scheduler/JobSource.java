// Stand-in for a job scheduler's job source (androidx.work/JobScheduler-like internals, copy named app.scheduler.JobSource).
package app.scheduler;

public class JobSource {
}
