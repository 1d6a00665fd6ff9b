/*
 * A factory subclass whose q method returns null on every call.
 */
package app.playback;

import n5.f0_2;

public final class NullExtractorFactory extends f0_2 {
    @Override
    public l4.d_2 q(y2.g_2 sessionsService, a2.w_2 bindExtractors) {
        return null;
    }
}
