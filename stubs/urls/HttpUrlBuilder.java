// Stand-in for OkHttp's HttpUrl.Builder (obfuscated copy); hands on to the real okhttp3.HttpUrl.Builder.
package urls;

import net.HttpUrl;

public final class HttpUrlBuilder {
    private okhttp3.HttpUrl.Builder builder;

    public HttpUrlBuilder(int unused) {
        this(new okhttp3.HttpUrl.Builder());
    }

    public HttpUrlBuilder(okhttp3.HttpUrl.Builder builder) {
        this.builder = builder;
    }

    /** Parses url (base unused); throws IllegalArgumentException when it is not an http(s) URL. */
    public HttpUrlBuilder parse(HttpUrl base, String url) {
        builder = okhttp3.HttpUrl.get(url).newBuilder();
        return this;
    }

    public HttpUrlBuilder addQueryParameter(String name, String value) {
        builder.addQueryParameter(name, value);
        return this;
    }

    public HttpUrl build() {
        return new HttpUrl(builder.build());
    }
}
