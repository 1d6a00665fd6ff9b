// Stand-in for a renamed AndroidX first-draw listener: the watched view and its state (drawn flag, actions waiting
// for the first draw, run then).
package app.perf.draw;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    public static class State {
        public boolean drawn;
        public final ArrayList<Runnable> pendingActions = new ArrayList<>();
    }

    public final View view;
    public final State state;

    public FirstDrawListener(View view, State state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onDraw() {
        if (state.drawn) return;
        state.drawn = true;
        for (Runnable r : new ArrayList<>(state.pendingActions)) view.post(r);
    }
}
