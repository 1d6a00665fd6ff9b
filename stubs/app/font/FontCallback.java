// Stand-in for androidx.core.content.res.ResourcesCompat.FontCallback (copy named app.font.FontCallback).
package app.font;

import android.graphics.Typeface;

public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface);
}
