// Stand-in for play-services-basement GmsClient (obfuscated common.internal.a_2): a() min APK version, c(binder) service
// interface, f() features, k() descriptor, l() start-service action, j() getService, b() requiresSignIn, y = scopes,
// d()/e(reason) disconnect, i(accessor, scopes) getRemoteService. Play services is not bound here.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.appcompat.widget.e3_2;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import com.google.android.gms.common.Feature;

public abstract class a_2 {
    public final Context context;
    public final Looper looper;
    public final int apiId;
    public final e3_2 settings;
    public final ConnectionCallbacks callbacks;
    public final ConnectionFailedListener failedListener;
    public IInterface service;
    public java.util.Set y = java.util.Collections.EMPTY_SET;

    public a_2(Context context, Looper looper, int apiId, e3_2 settings, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener, int unused) {
        this.context = context;
        this.looper = looper;
        this.apiId = apiId;
        this.settings = settings;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    /**
     * Fixed value here; the SDK returns the Play services library version code.
     */
    public int a() {
        return 12451000;
    }

    public abstract IInterface c(IBinder binder);

    public Feature[] f() {
        return new Feature[0];
    }

    public abstract String k();

    public abstract String l();

    /**
     * Nothing here sets service, so this throws until other code assigns it; the SDK fills it when
     * a connection completes.
     */
    public IInterface j() {
        if (service == null) throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        return service;
    }

    public boolean b() {
        return false;
    }

    public void d() {
        service = null;
    }

    public void e(String reason) {
        d();
    }

    /**
     * Does nothing here; the SDK asks the service broker for the remote service.
     */
    public void i(android.os.IInterface accountAccessor, java.util.Set scopes) {
    }
}
