// Stand-in for an R8-merged class (obfuscated android.support.v4.media.a_2): the static QR-code bitmap helper g(String)
// (on zxing core) and ViewDragHelper.Callback (e clampViewPositionHorizontal, f clampViewPositionVertical,
// i getViewHorizontalDragRange, l onViewCaptured, m onViewDragStateChanged, n onViewPositionChanged,
// o onViewReleased, r tryCaptureView).
package android.support.v4.media;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;

public class a_2 {
    public static Bitmap g(String text) {
        try {
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints);
            int w = m.getWidth(), h = m.getHeight();
            int[] px = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) px[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    public int e(int left, View child) {
        return 0;
    }

    public int f(int top, View child) {
        return 0;
    }

    public int i(View child) {
        return 0;
    }

    public void l(int state, View child) {
    }

    public void m(int state) {
    }

    public void n(View child, int left, int top) {
    }

    public void o(View child, float velocityX, float velocityY) {
    }

    /**
     * Returns false here, whereas ViewDragHelper.Callback leaves tryCaptureView abstract for each
     * subclass to decide.
     */
    public boolean r(int pointerId, View child) {
        return false;
    }
}
