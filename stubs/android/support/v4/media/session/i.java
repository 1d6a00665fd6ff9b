// Stand-in for MediaControllerCompat.MediaControllerImplApi29 (obfuscated android.support.v4.media.session.i).
package android.support.v4.media.session;

import android.content.Context;

public class i extends h {
    public i(Context context, MediaSessionCompat$Token token) {
        super(context, token);
    }
}
