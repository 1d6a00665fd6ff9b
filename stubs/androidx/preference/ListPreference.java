// Stand-in for androidx.preference.ListPreference: entries/entry values, value persisted as a string.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    CharSequence[] entries = new CharSequence[0];
    CharSequence[] entryValues = new CharSequence[0];

    public ListPreference(Context context) {
        super(context);
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    public String getValue() {
        return key == null ? null : getSharedPreferences().getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void setValue(String value) {
        if (key != null) getSharedPreferences().edit().putString(key, value).apply();
        setSummary(summary);
    }

    public int findIndexOfValue(String value) {
        for (int i = 0; i < entryValues.length; i++) if (entryValues[i].toString().equals(value)) return i;
        return -1;
    }

    public CharSequence getEntry() {
        int i = findIndexOfValue(getValue());
        return i >= 0 && i < entries.length ? entries[i] : null;
    }

    @Override
    public CharSequence getSummary() {
        CharSequence entry = getEntry();
        // With no summary this gives the entry, as the library's simple summary provider would;
        // without that provider the library gives null.
        if (summary == null) return entry;
        return String.format(summary.toString(), entry == null ? "" : entry);
    }

    @Override
    void onAttached() {
        if (key != null && defaultValue != null && !getSharedPreferences().contains(key)) setValue(defaultValue.toString());
    }
}
