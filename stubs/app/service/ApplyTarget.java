// Stand-in for GoogleApiManager as ConnectionHelper names it (see app.service.ApiManager).
package app.service;

public class ApplyTarget extends ApiManager {
    public ApplyTarget(android.os.Looper looper) {
        super(looper);
    }
}
