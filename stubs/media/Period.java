// Stand-in for media3 ProgressiveMediaPeriod (state its sample streams read) under a renamed package.
package media;

import java.util.ArrayList;

public class Period {
    public boolean released;
    public final ArrayList sampleQueues = new ArrayList();
    public com.google.android.gms.internal.cast.f7_2 error;
}
