// Stand-in for androidx.media3.common.MediaItem under its real name: fromUri, Builder, SubtitleConfiguration.
package androidx.media3.common;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaItem extends x1.y_2 {
    public MediaItem(Uri uri, List subtitles) {
        super("", new x1.q_2(new x1.o()), new x1.t_2(uri, null, null, null, Collections.emptyList(), null, subtitles, C.TIME_UNSET),
                new x1.s_2(new j2.u_2()), x1.b0_2.J, x1.u_2.d);
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri, Collections.emptyList());
    }

    public static final class Builder {
        private Uri uri;
        private List subtitles = new ArrayList();

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setSubtitleConfigurations(List subtitles) {
            this.subtitles = new ArrayList(subtitles);
            return this;
        }

        /**
         * With no URI set, this stub still builds the playback settings (x1.t_2) around a null
         * URI, whereas media3 then leaves localConfiguration null.
         */
        public MediaItem build() {
            return new MediaItem(uri, subtitles);
        }
    }

    public static class SubtitleConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String language;
        public final int selectionFlags;
        public final String label;

        SubtitleConfiguration(Builder b) {
            uri = b.uri;
            mimeType = b.mimeType;
            language = b.language;
            selectionFlags = b.selectionFlags;
            label = b.label;
        }

        public static final class Builder {
            private final Uri uri;
            private String mimeType;
            private String language;
            private int selectionFlags;
            private String label;

            public Builder(Uri uri) {
                this.uri = uri;
            }

            public Builder setMimeType(String mimeType) {
                this.mimeType = mimeType;
                return this;
            }

            public Builder setLanguage(String language) {
                this.language = language;
                return this;
            }

            public Builder setSelectionFlags(int flags) {
                this.selectionFlags = flags;
                return this;
            }

            public Builder setLabel(String label) {
                this.label = label;
                return this;
            }

            public SubtitleConfiguration build() {
                return new SubtitleConfiguration(this);
            }
        }
    }
}
