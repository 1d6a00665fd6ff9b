// Stand-in for datatransport SQLiteEventStore (obfuscated n6.h) as the guard and event store: critical sections run
// under one lock; it stores no events, so cleanUp removes none.
package n6;

public class h implements d_2, o6.c_2 {
    @Override
    public synchronized Object m(o6.b_2 section) {
        return section.e();
    }

    @Override
    public int cleanUp() {
        return 0;
    }
}
