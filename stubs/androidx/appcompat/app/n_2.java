// Stand-in for AppCompatActivity's context-available listener (obfuscated androidx.appcompat.app.n_2); the
// stand-in activity needs no delegate set-up.
package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.OnContextAvailableListener;

public final class n_2 implements OnContextAvailableListener {
    public final Object activity;

    public n_2(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
    }
}
