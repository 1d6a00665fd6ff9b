/*
 * Contract for rating a media format's support and building a SampleExtractor for it;
 * SUPPORT_ITEMS also feeds DispatchingCallback.c.
 */
package app.media.extractor;

import androidx.media3.common.b_2;

import w8.f_2;

public interface FormatSupportChecker {
    public static final f_2 SUPPORT_ITEMS = new f_2(4);

    int getSupportLevel(b_2 format);

    SampleExtractor createExtractor(b_2 format);

    boolean isSupported(b_2 format);
}
