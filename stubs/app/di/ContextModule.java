// Stand-in for Dagger's InstanceFactory of the application context (datatransport component) under a renamed name.
package app.di;

import android.content.Context;

import app.inject.Provider;

public final class ContextModule implements Provider {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
