// Stand-in for androidx.media3.exoplayer.MediaSourceList.ForwardingEventListener (obfuscated f2.b1): e.j = the analytics collector.
package f2;

public class b1 {
    public static class Owner {
        public Object j;
    }

    public final Owner e = new Owner();

    public b1(Object analyticsCollector) {
        e.j = analyticsCollector;
    }
}
