// Stand-in for androidx.media3.common.util.ListenerSet.ListenerHolder under a renamed name: eventType = listener, event = flags builder.
package app.media;

import android.util.SparseBooleanArray;

public class ListenerHolder {
    public final Object eventType;
    public Flags event = new Flags();
    public boolean pending;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.eventType = listener;
    }

    public static class Flags {
        public SparseBooleanArray flags = new SparseBooleanArray();

        public void add(int flag) {
            flags.append(flag, true);
        }

        /** build: hands out the collected flags and starts a new set. */
        public Object invoke() {
            SparseBooleanArray built = flags;
            flags = new SparseBooleanArray();
            return built;
        }
    }
}
