// Stand-in for media3's legacy PlaybackStateCompat: state, position, speed, update time, buffered position and actions.
package androidx.media3.session.legacy;

import android.os.Parcel;

public class PlaybackStateCompat {
    public final int state;
    public final long position, updateTime, bufferedPosition, actions;
    public final float speed;

    public PlaybackStateCompat(Parcel in) {
        state = in.readInt();
        position = in.readLong();
        speed = in.readFloat();
        updateTime = in.readLong();
        bufferedPosition = in.readLong();
        actions = in.readLong();
    }
}
