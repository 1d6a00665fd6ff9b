// Stand-in for com.google.android.gms.common.api.GoogleApi: submit runs a TaskApiCall (app.service.SegmentData) on the
// API's client. Play services is not present here, so the task fails with API_UNAVAILABLE (17).
package api;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import tasks.CompletionSource;
import tasks.PendingTask;

public class ApiClientBase {
    public final Context context;
    public final Object api;
    public final ApiOptions options;
    public final ApiSettings settings;

    public ApiClientBase(Context context, Object api, ApiOptions options, ApiSettings settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public PendingTask submit(int method, app.service.SegmentData call) {
        CompletionSource source = new CompletionSource();
        source.fail(new StatusException(new Status(17, "API_UNAVAILABLE: Google Play services is not available")));
        return (PendingTask) source.task;
    }
}
