// Stand-in for com.google.android.gms.common.api.GoogleApi.Settings.
package api;

public class ApiSettings {
}
