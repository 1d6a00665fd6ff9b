// Stand-in for datatransport TransportContext (obfuscated f6.i): backend name, extras and priority.
package f6;

public class i {
    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public i(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
