/*
 * Bridges OkHttp's asynchronous callbacks, which arrive on OkHttp's worker threads, to the app's
 * Callback on the main thread. Each outcome is wrapped in a notifier Runnable and posted to the
 * client's Handler. Transport failures become IoErrorNotifier, unsuccessful responses
 * HttpErrorNotifier, success SuccessNotifier carrying the body string, and exceptions while
 * handling a response ExceptionNotifier. Mode 0 serves GET and mode 1 serves POST. Mode only
 * changes the log text, adds the POST preview log, and sets the mode passed on to the notifier.
 */
package http;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class ResponseHandler implements okhttp3.Callback {
    /**
     * WarpHttpClient passes 0 for GET and 1 for POST; any value other than 0 takes the POST
     * branches.
     */
    public final int mode;
    public final WarpHttpClient client;
    public final Callback callback;

    public ResponseHandler(WarpHttpClient warpHttpClient, Callback callback, int mode) {
        this.mode = mode;
        this.client = warpHttpClient;
        this.callback = callback;
    }

    public final void onFailure(Call call, IOException error) {
        switch (mode) {
            case 0:
                Log.e("WarpHttpClient", "Request failed: " + error.getMessage());
                // Delivery always goes through the Handler post, so the callback is not invoked on
                // OkHttp's thread.
                this.client.handler.post(new IoErrorNotifier(this.callback, error, 0));
                break;
            default:
                Log.e("WarpHttpClient", "POST request failed: " + error.getMessage());
                this.client.handler.post(new IoErrorNotifier(this.callback, error, 1));
                break;
        }
    }

    public final void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                Callback callback = this.callback;
                Handler handler = this.client.handler;
                try {
                    // isSuccessful is true only for codes 200 to 299; any other code is reported
                    // as an error without reading the body.
                    if (!response.isSuccessful()) {
                        Log.e("WarpHttpClient", "Request failed with code: " + response.code());
                        handler.post(new HttpErrorNotifier(callback, response, 0));
                    } else {
                        // string() reads the whole body into memory and closes it; a read failure
                        // or a null body lands in the catch below.
                        String responseBody = response.body().string();
                        Log.d("WarpHttpClient", "Request successful, response length: " + responseBody.length());
                        handler.post(new SuccessNotifier(callback, responseBody, 0));
                    }
                } catch (Exception e) {
                    Log.e("WarpHttpClient", "Failed to process response: " + e.getMessage());
                    // The catch also covers exceptions thrown while posting, so any failure in
                    // this branch still reaches the callback through onError.
                    handler.post(new ExceptionNotifier(callback, e, 0));
                }
                break;
            default:
                Callback callback2 = this.callback;
                Handler handler2 = this.client.handler;
                try {
                    if (!response.isSuccessful()) {
                        Log.e("WarpHttpClient", "POST request failed with code: " + response.code());
                        handler2.post(new HttpErrorNotifier(callback2, response, 1));
                    } else {
                        String responseBody2 = response.body().string();
                        Log.d("WarpHttpClient", "POST request successful, response length: " + responseBody2.length());
                        // Logs at most 200 characters: a 500-character body logs characters 0 to
                        // 199, and a 150-character body logs in full.
                        Log.d("WarpHttpClient", "Response preview: " + (responseBody2.length() > 200 ? responseBody2.substring(0, 200) : responseBody2));
                        handler2.post(new SuccessNotifier(callback2, responseBody2, 1));
                    }
                } catch (Exception e2) {
                    Log.e("WarpHttpClient", "Failed to process POST response: " + e2.getMessage());
                    handler2.post(new ExceptionNotifier(callback2, e2, 1));
                }
                break;
        }
    }
}
