/*
 * Glide callbacks for the image screen: either outcome hides the loading panel, and a failure also
 * reports STOPPED to the renderer.
 */
package listener;

import com.bumptech.glide.request.RequestListener;
import com.brirovio.dlnadmr.image.GlideActivity;

import events.EventLogger;

/** Hides the image screen's loading panel once the image is shown or has failed. */
public final class ImageLoadListener implements RequestListener {
    public final GlideActivity activity;

    public ImageLoadListener(GlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(Exception e, Object model, Object target, boolean isFirstResource) {
        GlideActivity.logger.error("image load failed: " + e);
        activity.setLoadingVisible(false);
        // Code 258 is the transport-state report defined in EventLogger.
        EventLogger.notifyState(258, "STOPPED");
        // Returning false lets Glide go on with its normal handling of the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Object target, Object dataSource, boolean isFirstResource) {
        activity.setLoadingVisible(false);
        // Returning false lets Glide deliver the image to its target as usual.
        return false;
    }
}
