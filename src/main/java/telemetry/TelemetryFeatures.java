/*
 * Declares a Play services Feature for client telemetry and a one-element array holding it for
 * feature checks.
 */
package telemetry;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {
    public static final Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", -1, 1, false);

    public static final Feature[] features = {clientTelemetryFeature};
}
