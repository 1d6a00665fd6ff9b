// Stand-in for android.support.v4.media.session.y_2, an R8-merged class: media3 DefaultAudioProcessorChain (l_2[]),
// Guava MoreObjects.ToStringHelper (String,int), datatransport/emoji holders (slots e, f, j, m), MediaSessionCompat
// .ensureClassLoader (n) and DefaultDrmSessionManager building for a DrmConfiguration (l).
package android.support.v4.media.session;

import android.os.Bundle;

import java.util.HashMap;

public class y_2 {
    public Object e;
    public Object f;
    public Object j;
    public Object m;
    public int kind;
    public String name;
    public y1.l_2[] audioProcessors;

    public y_2(y1.l_2[] audioProcessors) {
        this.audioProcessors = audioProcessors;
    }

    public y_2(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public y_2(Object e, Object f, Object j, int kind, boolean unused) {
        this.e = e;
        this.f = f;
        this.j = j;
        this.kind = kind;
    }

    public y_2(Object e, Object f, Object j, Object m) {
        this.e = e;
        this.f = f;
        this.j = j;
        this.m = m;
    }

    public static void n(Bundle bundle) {
        if (bundle != null) bundle.setClassLoader(y_2.class.getClassLoader());
    }

    public static k2.f_2 l(x1.r_2 drm) {
        return new k2.f_2(drm.a, null, new HashMap(), false, new int[0], false, null);
    }

    @Override
    public String toString() {
        return name != null ? name + "{}" : super.toString();
    }
}
