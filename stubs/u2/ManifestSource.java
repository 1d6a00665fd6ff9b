// Part of the media3 DASH/HLS/RTSP media source stand-ins: opens the manifest URI through the app's DataSource
// and reads it; an HLS media playlist with #EXT-X-ENDLIST gives the summed #EXTINF duration. No segments are fetched.
package u2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ManifestSource extends a_2 {
    public final x1.y_2 item;
    public final c2.g_2 factory;
    private volatile c2.h source;

    public ManifestSource(x1.y_2 item, c2.g_2 factory) {
        this.item = item;
        this.factory = factory;
    }

    @Override
    public void load(Sink sink) throws Exception {
        if (factory == null) throw new IOException("No data source factory for " + item.b.a);
        c2.h s = source = factory.i();
        s.u(new c2.l_2(item.b.a));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while (!sink.cancelled() && (n = s.read(buffer, 0, buffer.length)) != -1) out.write(buffer, 0, n);
        String text = out.toString("UTF-8");
        long durationUs = -9223372036854775807L;
        // Only an HLS media playlist with #EXT-X-ENDLIST gets a duration here, the sum of its
        // #EXTINF values; a DASH manifest or a live playlist keeps the initial durationUs, unlike
        // media3's DASH and HLS sources, which parse the manifest and go on to load segments.
        if (text.contains("#EXT-X-ENDLIST")) {
            double seconds = 0;
            for (String line : text.split("\n")) {
                if (line.startsWith("#EXTINF:")) {
                    String v = line.substring(8).split(",")[0].trim();
                    try {
                        seconds += Double.parseDouble(v);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            if (seconds > 0) durationUs = (long) (seconds * 1000000);
        }
        sink.prepared(durationUs);
    }

    @Override
    public void close() {
        c2.h s = source;
        source = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
