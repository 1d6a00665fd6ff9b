// Stand-in for a job scheduler's dispatcher (androidx.work/JobScheduler-like internals, copy named app.scheduler.JobDispatcher).
package app.scheduler;

import java.util.Collection;

public interface JobDispatcher {
    void dispatch(JobSource source, JobState state, Collection<?> jobs);
}
