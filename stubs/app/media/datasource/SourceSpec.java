// Stand-in for androidx.media3.datasource.DataSpec under a renamed package: uri is c2.l_2's a.
package app.media.datasource;

public class SourceSpec extends c2.l_2 {
    public final android.net.Uri uri;

    public SourceSpec(c2.l_2 spec) {
        super(spec.a, spec.e, spec.f, spec.g, spec.h, spec.i);
        this.uri = spec.a;
    }
}
