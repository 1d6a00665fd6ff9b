// Stand-in for the library host that app.media.NsdHelper's wiring constructor reads: its application context and lifecycle.
package host;

import android.content.Context;

public class HostComponent {
    public Context appContext;
    public HostLifecycle lifecycle;
}
