// Stand-in for androidx.savedstate.SavedStateRegistry: keeps providers by key.
package androidx.savedstate;

import android.os.Bundle;

import java.util.HashMap;

public final class SavedStateRegistry {
    private final HashMap<String, SavedStateProvider> providers = new HashMap<>();

    public interface SavedStateProvider {
        Bundle saveState();
    }

    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
        // A key that is already registered is overwritten here; AndroidX throws
        // IllegalArgumentException instead.
        providers.put(key, provider);
    }

    public Bundle saveAll() {
        Bundle out = new Bundle();
        for (String k : providers.keySet()) out.putBundle(k, providers.get(k).saveState());
        return out;
    }
}
