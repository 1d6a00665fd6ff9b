// Stand-in for media3 ExoPlayerImplInternal.PlaybackInfoUpdate under an obfuscated AndroidX name
// (androidx.recyclerview.widget.s_2): c = operation acks, d = discontinuity flag, e = reason, f = playback info.
package androidx.recyclerview.widget;

public class s_2 {
    public int c;
    public boolean d;
    public int e;
    public Object f;
}
