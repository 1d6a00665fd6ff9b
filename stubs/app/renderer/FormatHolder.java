// Stand-in for an R8-merged datatransport factory (app.renderer.FormatHolder): kind with the providers it combines.
package app.renderer;

import app.inject.Provider;

public final class FormatHolder implements Provider {
    public final int kind;
    public final Object first;
    public final Object second;

    public FormatHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return this;
    }
}
