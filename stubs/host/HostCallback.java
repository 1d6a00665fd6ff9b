// Stand-in for the host callback type that app.media.NsdHelper's wiring constructor keeps.
package host;

public class HostCallback {
}
