/*
 * Chooses one of two data sources per request. u sends URIs whose host contains localhost to the
 * local source and all others upstream. read, getUri, t and close then act on whichever source was
 * chosen. Before any open, reads return 0, getUri returns null and t returns an empty map.
 * Transfer listeners given to x are added to both sources, so either route reports transfers.
 */
package app.playback;

import app.media.d1_2;

import android.net.Uri;

import c2.d0_2;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class RoutingDataSource implements c2.h {
    public c2.c_2 activeSource;
    public final c2.q_2 localSource;
    public final d2.f_2 upstreamSource;

    public RoutingDataSource(d1_2 p) {
        this.upstreamSource = (d2.f_2) ((d2.c_2) p.e).i();
        this.localSource = ((c2.n_2) p.f).i();
    }

    @Override public void close() throws IOException {
        c2.h h = this.activeSource;
        if (h != null) { h.close(); this.activeSource = null; }
    }

    @Override public Uri getUri() {
        c2.h a = this.activeSource;
        return a != null ? a.getUri() : null;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws c2.a_2, d0_2, c2.d_2, c2.r_2, c2.u_2, c2.z_2, IOException {
        x1.h d = this.activeSource;
        return d != null ? d.read(buffer, offset, readLength) : 0;
    }

    @Override
    public Map t() {
        c2.h p = this.activeSource;
        return p != null ? p.t() : Collections.EMPTY_MAP;
    }

    @Override
    public long u(c2.l_2 dataSpec) throws IOException {
        // A URI without a host gives null here and goes upstream. Because this is a substring
        // test, any host containing localhost also routes locally.
        String host = dataSpec.a.getHost();
        if (host != null && host.contains("localhost")) {
            this.activeSource = this.localSource;
        } else {
            this.activeSource = this.upstreamSource;
        }
        return this.activeSource.u(dataSpec);
    }

    @Override
    public void x(c2.c0_2 dr) {
        this.upstreamSource.x(dr);
        this.localSource.x(dr);
    }
}
