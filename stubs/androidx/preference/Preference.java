// Stand-in for androidx.preference.Preference: key, title, summary (x = setSummary), default value, change listener,
// persisted in the default SharedPreferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public final Context context;
    String key;
    CharSequence title;
    CharSequence summary;
    Object defaultValue;
    OnPreferenceChangeListener changeListener;

    public Preference(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    public final void x(CharSequence summary) {
        setSummary(summary);
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        this.changeListener = listener;
    }

    public boolean callChangeListener(Object newValue) {
        return changeListener == null || changeListener.onPreferenceChange(this, newValue);
    }

    public SharedPreferences getSharedPreferences() {
        // Always the default file, even before inflation; the library returns null while no
        // PreferenceManager is set.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Called once after inflation: stores the default value when nothing is persisted yet. */
    void onAttached() {
    }
}
