// Stand-in for Chromium's idle handler that runs native no-op tasks (renamed base.IdleCallback); current = the installed one.
package base;

import android.os.MessageQueue;

public class IdleCallback implements MessageQueue.IdleHandler {
    public static IdleCallback current;

    @Override
    public boolean queueIdle() {
        return true;
    }
}
