/*
 * Routes connection failures for one feature key to the entry that the owner registers under that
 * key. onConnectionFailed posts a DispatchRunnable holding this helper and the result to the
 * owner's handler, so the failure is handled on that handler's thread. notifyFailure looks the
 * entry up in owner.entries and forwards the result to it.
 */
package app.service;

import com.google.android.gms.common.ConnectionResult;

import app.client.ClientHandle;
import app.dispatch.DispatchRunnable;
import app.util.ConnectionFailedListener;
import app.common.AccountAccessor;

import java.util.Objects;
import java.util.Set;

public final class ConnectionHelper implements ConnectionFailedListener {

    public final ClientHandle clientKey;

    public final ApiKey featureKey;

    public final ApplyTarget owner;
    public AccountAccessor accountAccessor;
    public Set scopes;
    public boolean brokerBound;

    public ConnectionHelper(ApplyTarget owner, ClientHandle clientKey, ApiKey featureKey) {
        // A null owner throws NullPointerException before any field is assigned.
        Objects.requireNonNull(owner);
        this.owner = owner;
        accountAccessor = null;
        scopes = null;
        brokerBound = false;
        this.clientKey = clientKey;
        this.featureKey = featureKey;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        DispatchRunnable runnable = new DispatchRunnable(this, connectionResult, 6, false);
        owner.handler.post(runnable);
    }

    public final void notifyFailure(ConnectionResult r) {
        ConnectionEntry entry = (ConnectionEntry) owner.entries.get(featureKey);
        // If no entry is registered under featureKey, the failure is dropped without error.
        if (entry != null) {
            entry.onFailure(r);
        }
    }
}
