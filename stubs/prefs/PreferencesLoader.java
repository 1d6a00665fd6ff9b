// Stand-in for Play services' shared-preferences loader under a renamed name: kind 1 opens the SDK flags file.
package prefs;

import android.content.Context;

import java.util.concurrent.Callable;

public class PreferencesLoader implements Callable<Object> {
    final int kind;
    final Context context;

    public PreferencesLoader(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object call() {
        return context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
    }
}
