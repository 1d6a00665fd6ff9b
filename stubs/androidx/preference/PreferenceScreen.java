// Stand-in for androidx.preference.PreferenceScreen.
package androidx.preference;

import android.content.Context;

public final class PreferenceScreen extends PreferenceGroup {
    /**
     * Takes only a Context here; androidx's constructor also takes an AttributeSet.
     */
    public PreferenceScreen(Context context) {
        super(context);
    }
}
