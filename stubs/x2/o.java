// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector (obfuscated x2.o): b = setParameters.
package x2;

import android.content.Context;

public class o {
    public final Object factory;
    public j_2 parameters = new j_2(new i());

    public o(Context context, Object trackSelectionFactory) {
        this.factory = trackSelectionFactory;
    }

    /**
     * Only stores; media3 also triggers reselection on change.
     */
    public void b(j_2 params) {
        parameters = params;
    }
}
