// Stand-in for com.google.android.gms.common.api.Result.
package api;

import com.google.android.gms.common.api.Status;

public interface ApiResult {
    Status getStatus();
}
