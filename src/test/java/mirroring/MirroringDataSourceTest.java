package mirroring;

import static org.junit.Assert.*;

import android.net.Uri;
import com.dravario.DravaRioService;
import com.dravario.Sender;
import host.AppHost;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MirroringDataSourceTest {
    final AppHost host = new AppHost();

    @After
    public void tearDown() {
        for (android.app.Service s : host.services.values()) s.onDestroy();
    }

    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    /**
     * A negative count means end of stream and becomes null; a count of zero becomes an empty
     * array.
     */
    static byte[] read(MirroringDataSource source) {
        byte[] buffer = new byte[64];
        int n = source.read(buffer, 0, buffer.length);
        return n < 0 ? null : Arrays.copyOf(buffer, n);
    }

    /** avcC gives SPS then PPS, AVCC frames become Annex-B, the ring keeps their order and is released at the stop. */
    @Test
    public void samplesComeBackInOrderAsAnnexBUntilStop() throws Exception {
        Sender sender = new Sender(host, 7151);
        sender.post("/mirror/start", null);
        // avcC record: 0xff means 4-byte NAL lengths and 0xe1 one SPS of 3 bytes (0x67 0x42 0xc0),
        // then one PPS of 2 bytes (0x68 0xce).
        sender.post("/mirror/codec", bytes(1, 0x42, 0xc0, 0x1e, 0xff, 0xe1, 0, 3, 0x67, 0x42, 0xc0, 1, 0, 2, 0x68, 0xce));
        sender.post("/mirror/frame?pts=1", bytes(0, 0, 0, 2, 0x65, 0x11, 0, 0, 0, 3, 0x41, 0x22, 0x33));
        long sid = DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.keys().nextElement();
        MirroringDataSource source = new MirroringDataSource(false);
        source.u(new c2.l_2(Uri.parse("binder://" + sid), 0, -1));
        assertEquals(sid, source.sessionId);
        assertArrayEquals(bytes(0, 0, 0, 1, 0x67, 0x42, 0xc0), read(source));
        assertArrayEquals(bytes(0, 0, 0, 1, 0x68, 0xce), read(source));
        // The frame comes back as one 17-byte read: a leading start code, then each 4-byte length
        // (2, then 3) replaced by 00 00 00 01.
        assertArrayEquals(bytes(0, 0, 0, 1, 0, 0, 0, 1, 0x65, 0x11, 0, 0, 0, 1, 0x41, 0x22, 0x33), read(source));
        // With the ring empty and the session still open, a read gives zero bytes rather than end
        // of stream.
        assertArrayEquals(new byte[0], read(source));
        sender.post("/mirror/stop", null);
        assertNull(DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sid));
        // The stop removed the session's ring, so the source now reports end of stream.
        assertNull(read(source));
    }
}
