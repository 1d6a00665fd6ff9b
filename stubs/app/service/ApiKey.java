// Stand-in for play-services-base GoogleApiManager's ApiKey (copy in app.service): identifies one API and its options.
package app.service;

import java.util.Arrays;

public final class ApiKey {
    public final Object api;
    public final Object options;

    public ApiKey(Object api, Object options) {
        this.api = api;
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApiKey && app.util.ObjectUtils.equal(api, ((ApiKey) o).api) && app.util.ObjectUtils.equal(options, ((ApiKey) o).options);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{api, options});
    }
}
