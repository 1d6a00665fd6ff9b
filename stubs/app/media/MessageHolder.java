// Stand-in for androidx.media3.common.util.SystemHandlerWrapper.SystemMessage under the name app.media.MessageHolder.
package app.media;

import android.os.Message;

public class MessageHolder {
    public Message message;

    public MessageHolder(Message message) {
        this.message = message;
    }

    public void sendToTarget() {
        message.sendToTarget();
        recycle();
    }

    public void markSent() {
        recycle();
    }

    public void recycle() {
        message = null;
    }
}
