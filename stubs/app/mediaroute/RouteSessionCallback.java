// Stand-in for androidx.mediarouter's MediaRoute2ProviderServiceAdapter under a renamed name: the platform provider service
// whose notifySessionCreated/notifySessionReleased the helper calls.
package app.mediaroute;

import android.media.MediaRoute2ProviderService;

public abstract class RouteSessionCallback extends MediaRoute2ProviderService {
}
