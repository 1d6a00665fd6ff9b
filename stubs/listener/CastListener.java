// Stand-in for play-services-cast Cast.Listener (copy named listener.CastListener): the device's change callbacks.
package listener;

public class CastListener {
    public void onApplicationStatusChanged() {
    }

    public void onApplicationMetadataChanged() {
    }

    public void onVolumeChanged() {
    }

    public void onActiveInputStateChanged() {
    }

    public void onStandbyStateChanged() {
    }
}
