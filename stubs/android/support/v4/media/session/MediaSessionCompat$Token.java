// Stand-in for android.support.v4.media.session.MediaSessionCompat.Token (as the flat name the code imports):
// b = the platform token, a() = the extra session binder (null until the session hands one over).
package android.support.v4.media.session;

public class MediaSessionCompat$Token {
    public final Object b;
    public IMediaSession c;

    public MediaSessionCompat$Token(Object token, IMediaSession extraBinder) {
        b = token;
        c = extraBinder;
    }

    public IMediaSession a() {
        return c;
    }
}
