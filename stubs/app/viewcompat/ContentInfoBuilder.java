// Stand-in for androidx.core ContentInfoCompat.BuilderCompat (copy named app.viewcompat.ContentInfoBuilder).
package app.viewcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    ContentInfoHolder build();

    void setContentUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
