// Stand-in for com.google.android.gms.common.api.Api (an API description).
package api;

public class ApiConfig {
}
