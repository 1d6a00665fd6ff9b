package http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.y_2;

import com.google.android.gms.internal.cast.j7;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.RequestOptions;

import calls.RealCall;

import encoding.UrlEncoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import net.ClientConfig;
import net.Dismissable;
import net.FormBody;
import net.HttpUrl;

import runtime.Checks;

import urls.HttpUrlBuilder;

/**
 * 封装的HTTP客户端
 * 提供GET和POST请求方法
 */
public final class WarpHttpClient {
    /**
     * One client and one main-looper handler per instance; every result is posted through this
     * handler.
     */
    public final Dismissable client = new Dismissable(new ClientConfig());
    public final Handler handler = new Handler(Looper.getMainLooper());
    
    /**
     * 发送GET请求
     * @param url 请求URL
     * @param params 请求参数
     * @param configurer 配置请求选项
     * @param callback 请求回调
     */
    public void get(String url, Object params, OptionsConfigurer configurer, Callback callback) {
        url = com.brirovio.dlnadmr.music.lrc.MusicUtils.lyricUrl(url);
        HttpUrl httpUrl = null;
        try {
            HttpUrlBuilder parser = new HttpUrlBuilder(1);
            parser.parse(null, url);
            httpUrl = parser.build();
        } catch (IllegalArgumentException e) {
        }
        HttpUrlBuilder urlBuilder = httpUrl.newBuilder();
        
        // Every field declared by the params class, private and static ones included, becomes a
        // query parameter named after the field; inherited fields are not included and null values
        // are skipped.
        Field[] fields = params.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                // Needed to read private fields; a field that still cannot be read is logged and
                // left out.
                field.setAccessible(true);
                Object value = field.get(params);
                if (value != null) {
                    urlBuilder.addQueryParameter(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                Log.w("WarpHttpClient", "Failed to access field: " + field.getName(), e);
            }
        }
        
        j7 requestBuilder = new j7();
        requestBuilder.b = urlBuilder.build();
        // The default User-Agent is added first, so configurer headers are added after it.
        requestBuilder.b("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        // configurer is optional for GET; with null, only the User-Agent header is added here.
        if (configurer != null) {
            RequestOptions options = new RequestOptions();
            configurer.configure(options);
            if (options.headers != null) {
                for (Map.Entry<String, String> header : options.headers.entrySet()) {
                    requestBuilder.b(header.getKey(), header.getValue());
                }
            }
        }
        y_2 request = new y_2(requestBuilder);

        Log.d("WarpHttpClient", "Making request to: " + request.b);

        RealCall call = new RealCall(client, request);
        // Mode 0 selects the GET log messages in ResponseHandler; enqueue returns at once and the
        // callback fires later.
        ResponseHandler responseHandler = new ResponseHandler(this, callback, 0);
        call.enqueue(responseHandler);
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
        HttpUrl httpUrl = null;
        try {
            HttpUrlBuilder parser = new HttpUrlBuilder(1);
            parser.parse(null, url);
            httpUrl = parser.build();
        } catch (IllegalArgumentException e) {
        }
        HttpUrlBuilder urlBuilder = httpUrl.newBuilder();

        j7 requestBuilder = new j7();
        requestBuilder.b = urlBuilder.build();
        requestBuilder.b("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        RequestOptions options = new RequestOptions();
        // Unlike get, configurer is used without a null check, so callers of post must supply one.
        configurer.configure(options);
        if (options.headers != null) {
            for (Map.Entry<String, String> header : options.headers.entrySet()) {
                requestBuilder.b(header.getKey(), header.getValue());
            }
        }

        // Names and values are kept in parallel lists, so index i of each forms one pair; a null
        // params map gives an empty form body.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                Checks.notNullParameter(name, "name");
                Checks.notNullParameter(value, "value");
                names.add(UrlEncoder.encode(name, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
                values.add(UrlEncoder.encode(value, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
            }
        }
        FormBody formBody = new FormBody(names, values);
        requestBuilder.e("POST", formBody);

        y_2 request = new y_2(requestBuilder);

        Log.d("WarpHttpClient", "Making POST request to: " + request.b);
        if (params != null) {
            StringBuilder paramString = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramString.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            Log.d("WarpHttpClient", "Request params: " + paramString);
        }

        RealCall call = new RealCall(client, request);
        // Mode 1 selects the POST log messages and the response preview in ResponseHandler.
        ResponseHandler responseHandler = new ResponseHandler(this, callback, 1);
        call.enqueue(responseHandler);
    }
}
