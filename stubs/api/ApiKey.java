// Stand-in for com.google.android.gms.common.api.Api.ClientKey (an api.ApiConfig as the app's Api takes it).
package api;

public class ApiKey extends ApiConfig {
}
