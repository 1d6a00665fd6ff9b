// Stand-in for androidx.appcompat.app.AppCompatActivity (obfuscated androidx.appcompat.app.o): a FragmentActivity
// with the saved-state registry and context-available listeners AppCompat installs.
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.activity.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;

public class o extends FragmentActivity {
    private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
    private final ArrayList<OnContextAvailableListener> contextListeners = new ArrayList<>();

    public final SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    /**
     * Unlike AndroidX, a listener added after onCreate is never called; AndroidX calls it at once.
     */
    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (OnContextAvailableListener l : contextListeners) l.onContextAvailable(this);
        super.onCreate(savedInstanceState);
    }
}
