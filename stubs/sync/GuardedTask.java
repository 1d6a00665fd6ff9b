// Stand-in for datatransport SynchronizationGuard.CriticalSection.
package sync;

public interface GuardedTask {
    Object execute();
}
