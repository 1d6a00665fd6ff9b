// Stand-in for the Snapcast client's LocalBinder (de.badaix.snapcast, obfuscated as app.service.LocalBinder).
package app.service;

import android.os.Binder;

import de.badaix.snapcast.SnapclientService;

/** In-process binder of the Snapcast client service: hands the bound service to its client. */
public class LocalBinder extends Binder {
    public final SnapclientService service;

    public LocalBinder(SnapclientService service) {
        this.service = service;
    }
}
