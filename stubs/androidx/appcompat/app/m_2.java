// Stand-in for AppCompatActivity's saved-state provider (obfuscated androidx.appcompat.app.m_2).
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class m_2 implements SavedStateRegistry.SavedStateProvider {
    public final Object activity;

    public m_2(Object activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        // Always empty here; AppCompat saves its delegate's state instead.
        return new Bundle();
    }
}
