// Stand-in for GoogleApiClient.OnConnectionFailedListener as app.util names it (see api.ConnectionFailedListener).
package app.util;

public interface ConnectionFailedListener extends api.ConnectionFailedListener {
}
