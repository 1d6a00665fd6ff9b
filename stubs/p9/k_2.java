// Stand-in for Gson's Gson (obfuscated copy p9.k_2); hands on to the real com.google.gson.Gson.
package p9;

import com.google.gson.Gson;

public final class k_2 {
    private final Gson gson = new Gson();

    public <T> T a(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }
}
