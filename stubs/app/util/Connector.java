// Stand-in for BaseGmsClient.ConnectionProgressReportCallbacks (copy named app.util.Connector).
package app.util;

import com.google.android.gms.common.ConnectionResult;

public interface Connector {
    void onReportServiceBinding(ConnectionResult result);
}
