// Stand-in for OkHttp's RealCall (obfuscated copy); enqueues the request on the real okhttp3 client.
package calls;

import java.io.IOException;

import androidx.appcompat.widget.y_2;
import net.Dismissable;
import net.HttpResponse;
import okhttp3.Call;
import okhttp3.Response;

public final class RealCall {
    /** OkHttp's Callback under the names its implementors use. */
    public interface Callback {
        void notifyFailure(IOException error);

        void handleResponse(HttpResponse response);
    }

    private final Call call;

    public RealCall(Dismissable client, y_2 request) {
        call = client.newCall(request.request);
    }

    public void enqueue(final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.notifyFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.handleResponse(new HttpResponse(response));
            }
        });
    }
}
