/*
 * Handles clicks on the main screen. Action 0 opens the settings screen, and any other action
 * opens the activity's `baseUrl` in an external viewer.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.selvaro.MainActivity;
import com.selvaro.settings.SettingsExampleActivity;

public final class MainClickListener implements View.OnClickListener {

    public final int          action;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The application context is used only to build the component intent. The start
                // itself goes through the activity.
                Intent intent = new Intent(activity.getApplicationContext(),
                        SettingsExampleActivity.class);
                activity.startActivity(intent);
                return;
            default:
                // A null or empty URL makes the click do nothing.
                if (!TextUtils.isEmpty(activity.baseUrl)) {
                    try {
                        Intent openLinkIntent = new Intent("android.intent.action.VIEW",
                                Uri.parse(activity.baseUrl));
                        openLinkIntent.addFlags(268435456);
                        activity.startActivity(openLinkIntent);
                    } catch (Exception e) {
                        MainActivity.logger.error("openAboutUrl failed: " + e);
                    }
                }
        }
    }
}
