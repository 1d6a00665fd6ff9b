// Stand-in for a job scheduler's execution listener (androidx.work/JobScheduler-like internals): dispatch and release.
package app.scheduler;

public interface ExecutionListener extends JobDispatcher {
    void release();
}
