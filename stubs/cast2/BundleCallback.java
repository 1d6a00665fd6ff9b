// Stand-in for play-services-cast's IBundleCallback (copy in cast2).
package cast2;

import android.os.Bundle;

public interface BundleCallback extends android.os.IInterface {
    void onBundle(Bundle bundle);
}
