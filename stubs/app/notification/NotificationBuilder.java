// Stand-in for androidx.core.app.NotificationCompat.Builder (renamed copy app.notification.NotificationBuilder):
// contentTitle/contentText, the template notification (icon), build(); limitText = textOf = limitCharSequenceLength.
package app.notification;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
    public final Context context;
    public final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public static CharSequence limitText(CharSequence cs) {
        if (cs == null) return null;
        return cs.length() > MAX_CHARSEQUENCE_LENGTH ? cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : cs;
    }

    public static CharSequence textOf(CharSequence cs) {
        return limitText(cs);
    }

    /**
     * Builds from only the title, text, time and small icon, unlike NotificationCompat.Builder,
     * which carries every field set on it.
     */
    public Notification build() {
        Notification.Builder b = new Notification.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setWhen(notification.when);
        if (notification.icon != 0) b.setSmallIcon(notification.icon);
        return b.build();
    }
}
