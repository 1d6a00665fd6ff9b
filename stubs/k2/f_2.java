// Stand-in for androidx.media3.exoplayer.drm.DefaultDrmSessionManager (obfuscated k2.f_2): keeps its settings; no key requests.
package k2;

import java.util.Map;
import java.util.UUID;

public class f_2 extends o {
    public final UUID uuid;
    public final Object callback;
    public final Map keyRequestParameters;

    /**
     * The multi-session, clear-content, clear-sample and load-error settings are dropped here,
     * where media3 applies them to its sessions.
     */
    public f_2(UUID uuid, Object callback, Map keyRequestParameters, boolean multiSession, int[] useDrmSessionsForClearContent,
            boolean playClearSamplesWithoutKeys, Object loadErrorHandlingPolicy) {
        this.uuid = uuid;
        this.callback = callback;
        this.keyRequestParameters = keyRequestParameters;
    }
}
