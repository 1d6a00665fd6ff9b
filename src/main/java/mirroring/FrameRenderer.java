/*
 * Holds display state for a video renderer: a rotation mode, scale factors, a 4x4 transform matrix
 * guarded by a read-write lock, and a 512x256 ARGB bitmap. setRotation rewrites the matrix's
 * rotation entries under the write lock.
 */
package mirroring;

import app.media.RenderCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public final class FrameRenderer {

    public int rotation;

    public float scaleX;

    public float scaleY;

    /**
     * Starts as identity; setRotation changes only indices 0, 1, 4 and 5, so every other entry
     * stays as identity.
     */
    public final float[] transformMatrix = new float[] {
        1.0f, 0f, 0f, 0f,
        0f, 1.0f, 0f, 0f,
        0f, 0f, 1.0f, 0f,
        0f, 0f, 0f, 1.0f
    };

    public final Context context;

    public final int[] textureHandle = new int[1];

    public final ReentrantReadWriteLock matrixLock = new ReentrantReadWriteLock();

    public final Bitmap bitmap;

    public RenderCallback callback;

    public FrameRenderer(Context context) {
        // Keeps the application context, so the renderer does not hold on to the caller's context.
        this.context = context.getApplicationContext();
        var paint = new Paint();
        paint.setTextSize(64);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        bitmap = Bitmap.createBitmap(512, 256, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap);
    }

    public void setRotation(double angle) {
        var m = transformMatrix;
        // Holding the write lock across all four writes keeps readers from seeing a half-updated
        // rotation.
        matrixLock.writeLock().lock();
        try {
            // Example: angle 90 gives m[0] about 0, m[1] = 1, m[4] = -1 and m[5] about 0.
            m[0x00] = (float) cos(toRadians(angle));
            m[0x01] = (float) (sin(toRadians(angle)));
            // 2.正弦
            m[0x04] = (float) -(sin(toRadians(angle)));
            // 3.余弦
            m[0x05] = (float) cos(toRadians(angle));
        } finally {
            matrixLock.writeLock().unlock();
        }
    }
}
