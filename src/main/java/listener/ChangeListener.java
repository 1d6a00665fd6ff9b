package listener;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Preference change listener. Kind 19: the mirroring resolution ("one".."four" = 720p..2160p);
 * the new choice is shown as the summary and stored; the AirPlay engine reads it when it starts.
 */
public final class ChangeListener implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public ChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (kind == 19 && preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = list.findIndexOfValue(String.valueOf(newValue));
            if (index >= 0) preference.x(list.getEntries()[index]);
        }
        return true;
    }
}
