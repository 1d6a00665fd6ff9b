// Stand-in for com.google.android.gms.common.api.ApiException.
package api;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        // A null status message prints as "null" here; ApiException leaves it empty.
        super(status.getStatusCode() + ": " + status.message);
        this.status = status;
    }
}
