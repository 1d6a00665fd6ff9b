// Stand-in for OkHttp's OkHttpClient.Builder (obfuscated copy); holds the real okhttp3 builder.
package net;

import okhttp3.OkHttpClient;

public final class ClientConfig {
    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();
}
