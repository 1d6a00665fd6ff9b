// Stand-in for datatransport SynchronizationGuard (obfuscated o6.c_2): m = runCriticalSection.
package o6;

public interface c_2 {
    Object m(b_2 section);
}
