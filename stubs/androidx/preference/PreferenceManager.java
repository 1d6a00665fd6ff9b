// Stand-in for androidx.preference.PreferenceManager: default SharedPreferences (same file as the platform's) and
// inflation of R.xml preference files with a small XML reader.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class PreferenceManager {
    public final Context context;
    PreferenceScreen screen;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return getDefaultSharedPreferences(context);
    }

    public PreferenceScreen getPreferenceScreen() {
        return screen;
    }

    public boolean setPreferences(PreferenceScreen screen) {
        boolean changed = this.screen != screen;
        this.screen = screen;
        return changed;
    }

    public PreferenceScreen createPreferenceScreen(Context context) {
        return new PreferenceScreen(context);
    }

    public PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen root) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            int ev;
            while ((ev = parser.next()) != XmlPullParser.START_TAG && ev != XmlPullParser.END_DOCUMENT) {
            }
            Preference first = create(context, parser.getName());
            readAttributes(context, parser, first);
            PreferenceScreen top = root != null ? root
                    : first instanceof PreferenceScreen ? (PreferenceScreen) first : new PreferenceScreen(context);
            PreferenceGroup group = top;
            if (!(first instanceof PreferenceScreen)) {
                top.addPreference(first);
                first.onAttached();
                group = first instanceof PreferenceGroup ? (PreferenceGroup) first : null;
            }
            inflateChildren(context, parser, group);
            return top;
        } catch (Exception e) {
            throw new RuntimeException("Error inflating preferences " + resId, e);
        } finally {
            parser.close();
        }
    }

    private static void inflateChildren(Context context, XmlResourceParser parser, PreferenceGroup group) throws Exception {
        int depth = parser.getDepth();
        int ev;
        while ((ev = parser.next()) != XmlPullParser.END_DOCUMENT && !(ev == XmlPullParser.END_TAG && parser.getDepth() <= depth)) {
            if (ev != XmlPullParser.START_TAG) continue;
            Preference p = create(context, parser.getName());
            readAttributes(context, parser, p);
            // Children of an element that is not a group, such as intent or extra tags, are read
            // and dropped; the library sets those on the parent preference.
            if (group != null) {
                group.addPreference(p);
                p.onAttached();
            }
            inflateChildren(context, parser, group != null && p instanceof PreferenceGroup ? (PreferenceGroup) p : null);
        }
    }

    private static Preference create(Context context, String tag) {
        switch (tag.substring(tag.lastIndexOf('.') + 1)) {
            case "PreferenceScreen":
                return new PreferenceScreen(context);
            case "PreferenceCategory":
                return new PreferenceCategory(context);
            case "SwitchPreference":
            case "SwitchPreferenceCompat":
            case "CheckBoxPreference":
            case "TwoStatePreference":
                return new TwoStatePreference(context);
            case "ListPreference":
                return new ListPreference(context);
            case "EditTextPreference":
                return new EditTextPreference(context);
            // Unknown tags become plain preferences; the library loads the named class and throws
            // InflateException when it cannot.
            default:
                return new Preference(context);
        }
    }

    private static void readAttributes(Context context, XmlResourceParser parser, Preference p) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            int res = parser.getAttributeResourceValue(i, 0);
            String value = parser.getAttributeValue(i);
            switch (name) {
                case "key":
                    p.key = res != 0 ? context.getString(res) : value;
                    break;
                case "title":
                    p.title = res != 0 ? context.getText(res) : value;
                    break;
                case "summary":
                    p.summary = res != 0 ? context.getText(res) : value;
                    break;
                case "defaultValue":
                    if (res != 0) value = context.getResources().getString(res);
                    p.defaultValue = p instanceof TwoStatePreference ? (Object) Boolean.valueOf(value) : value;
                    break;
                case "entries":
                    if (p instanceof ListPreference && res != 0) ((ListPreference) p).entries = context.getResources().getTextArray(res);
                    break;
                case "entryValues":
                    if (p instanceof ListPreference && res != 0) ((ListPreference) p).entryValues = context.getResources().getTextArray(res);
                    break;
                // Other attributes, such as enabled, dependency or persistent, are ignored; the
                // library applies them.
                default:
                    break;
            }
        }
    }
}
