// Stand-in for an R8-merged class: androidx TypefaceCompatBaseImpl (j = createFromFontInfo) and a Material icon helper (w).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.provider.FontsContractCompat.FontInfo;

public class g_2 {
    /* createFromFontInfo: builds the typeface from the font file */
    public Typeface j(Context context, FontInfo[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].uri == null)
            return null;
        String path = fonts[0].uri.getPath();
        return path != null && new java.io.File(path).isFile() ? Typeface.createFromFile(path) : null;
    }

    /* sets the icon's description */
    public static void w(View icon, Object listener, CharSequence contentDescription) {
        icon.setContentDescription(contentDescription);
    }
}
