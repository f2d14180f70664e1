/*
 * Adapts a Retrofit Callback to the project's RequestCallback. A response with status 200 is
 * reported through onSuccess. Any other status, or a transport failure, is reported through
 * onFailure with a Throwable.
 */
package auth.network;

import org.json.JSONException;

import json.JsonWrapper;
import network.core.RequestCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback {

    public final RequestCallback callback;

    public ResponseCallback(final CallTracker tracker, final RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only exactly 200 counts; for example, 201 or 204 is successful to Retrofit but is
        // reported here as a failure whose message includes the code.
        if (response.code() == 200 && response.isSuccessful()) {
            Object body = response.body();
            if (body instanceof String) {
                try {
                    JsonWrapper result = new JsonWrapper((String) body);
                    result.optInt("code", 0);
                } catch (JSONException e) {
                    // A String body that is not valid JSON is only logged, and success is still
                    // reported.
                    e.printStackTrace();
                }
            }
            callback.onSuccess(call, response);
        } else
            callback.onFailure(call,
                    new Throwable(response.code() + "\u7f51\u7edc\u5c42\u8bf7\u6c42\u5931\u8d25" + response.message()));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Transport-level failures, such as no connection or a timeout, pass through unchanged.
        callback.onFailure(call, t);
    }
}
