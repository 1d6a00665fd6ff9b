package app.render;

import android.content.Context;
import android.os.Handler;

/** Kind 0: the DLNA video screen's renderers, a MediaCodec video and a MediaCodec audio renderer. */
public final class RendererFactory implements f2.o1_2 {
    public final Context context;
    public final int kind;

    public RendererFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public f2.l1_2[] b(Handler handler, f2.z_2 video, f2.z_2 audio, f2.z_2 text, f2.z_2 metadata) {
        return new f2.l1_2[]{new b3.n_2(context, handler, video), new h2.v0_2(context, handler, audio)};
    }
}
