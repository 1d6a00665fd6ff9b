// Stand-in for datatransport's DaggerTransportRuntimeComponent under a renamed name: holds its providers.
package app.component;

import app.di.ContextModule;
import app.inject.Provider;

public final class ComponentContainer {
    public Provider moduleProvider;
    public ContextModule contextModule;
    public Provider playerProvider;
    public Provider sharedProvider;
    public Provider activityProvider;
}
