// Stand-in for datatransport's TimeModule clock factories under a renamed name: kind 1 = wall time, 0 = uptime.
package app.binding;

import android.os.SystemClock;

import app.inject.Provider;

public final class ProviderModule implements Provider {
    public final Object module;
    public final int kind;

    public ProviderModule(Object module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 1 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
