/*
 * Immutable result that holds a status together with application metadata, name, session id and a
 * launch flag. getStatus returns the stored status, so the object can serve as an ApiResult.
 */
package cast2;

import api.ApiResult;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

public final class ApplicationStatusResult implements ApiResult {
    public final Status status;
    public final ApplicationMetadata applicationMetadata;
    public final String applicationName;
    public final String sessionId;
    public final boolean wasLaunched;

    /**
     * Stores every argument unchanged; nothing is checked, so null values are kept as given.
     */
    public ApplicationStatusResult(Status status, ApplicationMetadata applicationMetadata, String applicationName, String sessionId, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.applicationName = applicationName;
        this.sessionId = sessionId;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
