// Stand-in for androidx.preference.EditTextPreference: a text value persisted as a string.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    public EditTextPreference(Context context) {
        super(context);
    }

    public String getText() {
        return key == null ? null : getSharedPreferences().getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void setText(String text) {
        // Without a key the text is lost; the library still keeps it in memory.
        if (key != null) getSharedPreferences().edit().putString(key, text).apply();
    }

    @Override
    void onAttached() {
        if (key != null && defaultValue != null && !getSharedPreferences().contains(key)) setText(defaultValue.toString());
    }
}
