/*
 * Builds and sends asynchronous OkHttp requests whose results reach a Callback on the main thread.
 * get turns the non-null fields of a params object into query parameters by reflection, and post
 * sends a string map as a form body. Both methods first pass the URL through MusicUtils.lyricUrl,
 * then set a browser-style User-Agent. They add headers gathered from an OptionsConfigurer into a
 * RequestOptions and enqueue the call with a ResponseHandler in mode 0 or 1. The OkHttpClient and
 * the main-looper Handler are shared by every request and by ResponseHandler.
 */
package http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.RequestOptions;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 封装的HTTP客户端
 * 提供GET和POST请求方法
 */
public final class WarpHttpClient {
    /**
     * One OkHttpClient per WarpHttpClient, so all of its requests share one connection pool and
     * dispatcher.
     */
    public final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so notifiers posted by ResponseHandler run on the UI thread; it is
     * public because ResponseHandler reads it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    
    /**
     * 发送GET请求
     * @param url 请求URL
     * @param params 请求参数
     * @param configurer 配置请求选项
     * @param callback 请求回调
     */
    public void get(String url, Object params, OptionsConfigurer configurer, Callback callback) {
        // The caller's URL is replaced by lyricUrl's result, and only that result is parsed below.
        url = com.brirovio.dlnadmr.music.lrc.MusicUtils.lyricUrl(url);
        // An unparsable URL gives null, and the call fails below.
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        
        // getDeclaredFields returns the class's own fields, including private and static ones, but
        // not inherited ones, and in no guaranteed order, so the query-parameter order may vary.
        Field[] fields = params.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                // setAccessible allows private fields to be read; an IllegalAccessException is
                // logged, and only that field is skipped, not the whole request.
                field.setAccessible(true);
                Object value = field.get(params);
                if (value != null) {
                    // Null fields are left out. Other values go through String.valueOf, so an int
                    // field count holding 3 adds count=3, and addQueryParameter percent-encodes
                    // the name and the value.
                    urlBuilder.addQueryParameter(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                Log.w("WarpHttpClient", "Failed to access field: " + field.getName(), e);
            }
        }
        
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build());
        requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        // configurer is optional for GET; without one, only the User-Agent header is set.
        if (configurer != null) {
            RequestOptions options = new RequestOptions();
            configurer.configure(options);
            if (options.headers != null) {
                for (Map.Entry<String, String> header : options.headers.entrySet()) {
                    // addHeader appends rather than replaces, so a User-Agent from options is sent
                    // alongside the default one.
                    requestBuilder.addHeader(header.getKey(), header.getValue());
                }
            }
        }
        Request request = requestBuilder.build();

        Log.d("WarpHttpClient", "Making request to: " + request.url());

        ResponseHandler responseHandler = new ResponseHandler(this, callback, 0);
        // enqueue returns at once; the result arrives later through ResponseHandler, not from this
        // method.
        client.newCall(request).enqueue(responseHandler);
    }

    /**
     * 发送POST请求
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param configurer 配置请求选项
     * @param callback 请求回调
     */
    public void post(String url, Map<String, String> params, OptionsConfigurer configurer, Callback callback) {
        url = com.brirovio.dlnadmr.music.lrc.MusicUtils.lyricUrl(url);
        // An unparsable URL gives null, and the call fails below.
        HttpUrl httpUrl = HttpUrl.parse(url);
        // The parsed URL is rebuilt unchanged; unlike get, no query parameters are added.
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build());
        requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        RequestOptions options = new RequestOptions();
        configurer.configure(options);
        if (options.headers != null) {
            for (Map.Entry<String, String> header : options.headers.entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
        }

        // A null params map gives an empty form body.
        FormBody.Builder formBody = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // FormBody encodes each pair as application/x-www-form-urlencoded; a Map cannot
                // hold duplicate keys, so each name is sent once.
                formBody.add(entry.getKey(), entry.getValue());
            }
        }
        // Sets the method to POST; with no params, an empty form body is still sent.
        requestBuilder.post(formBody.build());

        Request request = requestBuilder.build();

        Log.d("WarpHttpClient", "Making POST request to: " + request.url());
        if (params != null) {
            StringBuilder paramString = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each pair gets a trailing ampersand, so a map holding a=1 logs "a=1&".
                paramString.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            Log.d("WarpHttpClient", "Request params: " + paramString);
        }

        // Mode 1 makes ResponseHandler use its POST log text and response preview.
        ResponseHandler responseHandler = new ResponseHandler(this, callback, 1);
        client.newCall(request).enqueue(responseHandler);
    }
}
