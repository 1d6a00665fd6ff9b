// Stand-in for androidx.profileinstaller.ProfileInstallReceiver: no profiles are installed here; result codes go to setResultCode.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
