// Stand-in for androidx.preference.PreferenceCategory.
package androidx.preference;

import android.content.Context;

/**
 * Final here, unlike androidx, where PreferenceCategory can be subclassed.
 */
public final class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context) {
        super(context);
    }
}
