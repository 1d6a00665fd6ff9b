// Stand-in for androidx.core ContentInfoCompat.Compat (copy named app.viewcompat.ContentInfoSource).
package app.viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ContentInfo getContentInfo();

    ClipData getClip2();

    int getSource();

    int getFlags2();
}
