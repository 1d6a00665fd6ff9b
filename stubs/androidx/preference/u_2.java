// Stand-in for androidx.preference.PreferenceManager under its obfuscated name u_2 (a = getDefaultSharedPreferences).
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class u_2 {
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
