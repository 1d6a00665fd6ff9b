// Stand-in for play-services-cast's ICastDeviceControllerListener stub (copy named app.cast.CastClientStub): client = the
// CastClientImpl it reports to.
package app.cast;

public class CastClientStub {
    public final CastDeviceClient client;

    public CastClientStub(CastDeviceClient client) {
        this.client = client;
    }
}
