// Stand-in for androidx.preference.PreferenceGroup: ordered children, findPreference searches them recursively.
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public boolean addPreference(Preference preference) {
        children.add(preference);
        return true;
    }

    public int getPreferenceCount() {
        return children.size();
    }

    public Preference getPreference(int index) {
        return children.get(index);
    }

    public <T extends Preference> T findPreference(CharSequence key) {
        // Only children are matched; the library first returns the group itself when the key is
        // its own.
        for (Preference p : children) {
            if (key.toString().equals(p.getKey())) return (T) p;
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).findPreference(key);
                if (found != null) return (T) found;
            }
        }
        return null;
    }
}
