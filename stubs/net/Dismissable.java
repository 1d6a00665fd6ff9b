// Stand-in for OkHttp's OkHttpClient (obfuscated copy); is the real okhttp3 client.
package net;

import okhttp3.OkHttpClient;

public final class Dismissable extends OkHttpClient {
    public Dismissable(ClientConfig config) {
        super(config.builder);
    }
}
