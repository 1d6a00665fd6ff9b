// Stand-in for org.chromium.net.CronetEngine: no native network stack; connections go to the platform HttpURLConnection.
package org.chromium.net;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class CronetEngine {
    public final String userAgent;

    CronetEngine(String userAgent) {
        this.userAgent = userAgent;
    }

    public URLConnection openConnection(URL url) throws IOException {
        URLConnection c = url.openConnection();
        if (userAgent != null)
            c.setRequestProperty("User-Agent", userAgent);
        return c;
    }

    public String getVersionString() {
        // Fixed text here; Cronet reports its actual version.
        return "Cronet/stand-in";
    }

    public void shutdown() {
    }

    public static class Builder {
        public final Context context;
        LibraryLoader loader;
        String userAgent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLibraryLoader(LibraryLoader loader) {
            this.loader = loader;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * Ignores the context and library loader, which Cronet uses to load its native library.
         */
        public CronetEngine build() {
            return new CronetEngine(userAgent);
        }

        public abstract static class LibraryLoader {
            public abstract void loadLibrary(String libraryName);
        }
    }
}
