// Stand-in for android.support.v4.os.ResultReceiver: c = send; results go to the wrapped platform receiver, else to
// onReceiveResult (on the handler when one was given).
package android.support.v4.os;

import android.os.Bundle;
import android.os.Handler;

public class ResultReceiver {
    final Handler handler;
    public android.os.ResultReceiver b;

    public ResultReceiver(Handler handler) {
        this.handler = handler;
    }

    public void c(int resultCode, Bundle resultData) {
        if (b != null) b.send(resultCode, resultData);
        else if (handler != null) handler.post(() -> onReceiveResult(resultCode, resultData));
        else onReceiveResult(resultCode, resultData);
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
