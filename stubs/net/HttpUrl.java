// Stand-in for OkHttp's HttpUrl (obfuscated copy); wraps the real okhttp3.HttpUrl.
package net;

import urls.HttpUrlBuilder;

public final class HttpUrl {
    public final okhttp3.HttpUrl url;

    public HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    public HttpUrlBuilder newBuilder() {
        return new HttpUrlBuilder(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
