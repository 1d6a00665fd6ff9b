// Stand-in for datatransport SynchronizationGuard.CriticalSection (obfuscated o6.b_2): e = execute.
package o6;

public interface b_2 {
    Object e();
}
