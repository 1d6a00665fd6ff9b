// Stand-in for androidx.media3.exoplayer.PlayerMessage under a renamed name: target, type, payload, processed flag.
package engine;

public class PendingMessage {
    public interface Target {
        void handleMessage(int type, Object payload) throws PlayerException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean processed;
    public boolean deleted;

    public PendingMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean isDelivered) {
        // Media3 ORs the argument into a delivered flag, while this stub instead marks an
        // undelivered message as deleted.
        deleted |= !isDelivered;
        processed = true;
        notifyAll();
    }
}
