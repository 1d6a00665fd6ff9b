// Stand-in for androidx.preference.TwoStatePreference (base of SwitchPreference/CheckBoxPreference).
package androidx.preference;

import android.content.Context;

public class TwoStatePreference extends Preference {
    public TwoStatePreference(Context context) {
        super(context);
    }

    public boolean isChecked() {
        Object d = defaultValue;
        boolean def = d instanceof Boolean ? (Boolean) d : Boolean.parseBoolean(String.valueOf(d));
        // A null key gives false; the library keeps the state in memory.
        return key != null && getSharedPreferences().getBoolean(key, def);
    }

    public void setChecked(boolean checked) {
        if (key != null) getSharedPreferences().edit().putBoolean(key, checked).apply();
    }

    @Override
    void onAttached() {
        if (key != null && defaultValue != null && !getSharedPreferences().contains(key)) setChecked(isChecked());
    }
}
