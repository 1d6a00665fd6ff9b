package app.media;

import android.content.Context;

import app.playback.RoutingDataSource;

/**
 * The merged holder under its obfuscated name (same class as TaggedHolder, whose slots first/second are e/f here).
 * The two-argument form is DefaultDataSource.Factory (local URIs read here, others through the upstream factory);
 * kind 28 routes between a Cronet (e) and an HTTP (f) factory; kind 27 applies an entry transformer (e) to a
 * fixed key (f) and each value.
 */
public final class d1_2 extends TaggedHolder implements a4.a_2, java.util.function.Function<Object, Object> {
    public final Object e;
    public final Object f;

    public d1_2(Context context, c2.g_2 upstreamFactory) {
        this(context, upstreamFactory, 12, false);
    }

    public d1_2(Object e, Object f, int kind, boolean z) {
        super(e, f, kind, z);
        this.e = e;
        this.f = f;
    }

    @Override
    public c2.h i() {
        if (kind == 28) {
            return new RoutingDataSource(this);
        }
        return new upstream.ContentDataSource((Context) e, ((c2.g_2) f).i());
    }

    @Override
    public upstream.DataSource createExtractor() {
        return i();
    }

    @Override
    public Object apply(Object value) {
        return ((app.util.collect.h1_2) e).f(f, value);
    }
}
