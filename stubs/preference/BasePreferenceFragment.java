// Stand-in for androidx.leanback.preference.LeanbackPreferenceFragmentCompat (renamed copy
// preference.BasePreferenceFragment): builds its PreferenceManager, lets the subclass create the screen, shows one
// focusable row per preference on a solid panel at the screen's end, as leanback's settings panel; a click toggles
// switches, opens a chooser for lists and an editor for text, then calls onPreferenceTreeClick.
package preference;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

public abstract class BasePreferenceFragment extends Fragment {
    public PreferenceManager preferenceManager;
    private LinearLayout list;

    /**
     * Takes no arguments, unlike the (Bundle, String rootKey) callback of
     * PreferenceFragmentCompat.
     */
    public abstract void onCreatePreferences();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(getContext());
        onCreatePreferences();
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceManager.getPreferenceScreen();
    }

    public void setPreferenceScreen(PreferenceScreen screen) {
        if (preferenceManager.setPreferences(screen) && list != null) bind();
    }

    public <T extends Preference> T findPreference(CharSequence key) {
        PreferenceScreen screen = getPreferenceScreen();
        return screen == null ? null : screen.findPreference(key);
    }

    public boolean onPreferenceTreeClick(Preference preference) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.setBackgroundColor(0xFF263238);
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        bind();
        FrameLayout panel = new FrameLayout(inflater.getContext());
        int width = (int) (360 * getResources().getDisplayMetrics().density);
        panel.addView(scroll, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return panel;
    }

    private void bind() {
        list.removeAllViews();
        if (getPreferenceScreen() != null) addRows(getPreferenceScreen());
        if (list.getChildCount() > 0) list.getChildAt(0).requestFocus();
    }

    /**
     * Hidden preferences get rows too, and every row stays clickable when disabled; the library's
     * adapter skips invisible preferences and ignores clicks on disabled ones.
     */
    private void addRows(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (p instanceof PreferenceCategory) {
                TextView header = new TextView(getContext());
                header.setText(p.getTitle());
                header.setPadding(24, 24, 24, 8);
                list.addView(header);
                addRows((PreferenceGroup) p);
                continue;
            }
            list.addView(row(p));
        }
    }

    private View row(Preference p) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 12, 24, 12);
        row.setFocusable(true);
        row.setClickable(true);
        TextView title = new TextView(getContext());
        TextView summary = new TextView(getContext());
        row.addView(title);
        row.addView(summary);
        row.setTag(p);
        title.setText(p.getTitle());
        updateRow(p, summary);
        row.setOnClickListener(v -> onRowClick(p, summary));
        return row;
    }

    /**
     * Summaries refresh only after a click here, whereas the library rebinds a row whenever its
     * preference changes.
     */
    private static void updateRow(Preference p, TextView summary) {
        CharSequence s = p.getSummary();
        if (p instanceof TwoStatePreference) s = (s == null ? "" : s + "  ") + (((TwoStatePreference) p).isChecked() ? "[ON]" : "[OFF]");
        summary.setText(s);
    }

    /**
     * Never calls an OnPreferenceClickListener or starts the preference's intent, as
     * Preference.performClick does. Lists and text open a plain AlertDialog instead of leanback's
     * dialog fragments.
     */
    private void onRowClick(Preference p, TextView summary) {
        if (p instanceof TwoStatePreference) {
            TwoStatePreference t = (TwoStatePreference) p;
            boolean value = !t.isChecked();
            if (t.callChangeListener(value)) t.setChecked(value);
            updateRow(p, summary);
        } else if (p instanceof ListPreference) {
            ListPreference l = (ListPreference) p;
            new AlertDialog.Builder(getActivity()).setTitle(p.getTitle())
                    .setSingleChoiceItems(l.getEntries(), l.findIndexOfValue(l.getValue()), (d, which) -> {
                        String value = l.getEntryValues()[which].toString();
                        if (l.callChangeListener(value)) l.setValue(value);
                        updateRow(p, summary);
                        d.dismiss();
                    }).show();
        } else if (p instanceof EditTextPreference) {
            EditTextPreference e = (EditTextPreference) p;
            EditText edit = new EditText(getActivity());
            edit.setText(e.getText());
            new AlertDialog.Builder(getActivity()).setTitle(p.getTitle()).setView(edit)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        String value = edit.getText().toString();
                        if (e.callChangeListener(value)) e.setText(value);
                        updateRow(p, summary);
                    }).show();
        } else if (p instanceof PreferenceScreen && ((PreferenceScreen) p).getPreferenceCount() > 0) {
            // A child screen replaces this one in place instead of opening a new fragment through
            // the settings container.
            if (!onPreferenceTreeClick(p)) setPreferenceScreen((PreferenceScreen) p);
            return;
        }
        onPreferenceTreeClick(p);
    }
}
