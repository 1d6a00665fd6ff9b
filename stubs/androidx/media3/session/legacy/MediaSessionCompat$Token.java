// Stand-in for media3's legacy MediaSessionCompat.Token: a = the platform token, b = extra session binder,
// c = the session2 token.
package androidx.media3.session.legacy;

public class MediaSessionCompat$Token {
    public final Object a;
    public Object b;
    public Object c;

    public MediaSessionCompat$Token(Object token, Object extraBinder, Object session2Token) {
        a = token;
        b = extraBinder;
        c = session2Token;
    }
}
