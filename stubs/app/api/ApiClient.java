// Stand-in for com.google.android.gms.common.api.Api.Client (copy named app.api.ApiClient).
package app.api;

public interface ApiClient {
    boolean requiresSignIn();
}
