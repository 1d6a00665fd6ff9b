// Stand-in for play-services-cast's device-controller listener stub as cast2 names it (see app.cast.CastClientStub).
package cast2;

public class ControllerListener extends app.cast.CastClientStub {
    public ControllerListener(app.cast.CastDeviceClient client) {
        super(client);
    }
}
