/*
 * Exchanges an OAuth authorization code for a token. It posts form fields to the token endpoint
 * through the shared ApiClient's Retrofit instance. Each call is recorded in the inherited list,
 * and the outcome is delivered asynchronously through ResponseCallback.
 */
package auth.network;

import network.core.RequestCallback;
import okhttp3.FormBody;

import retrofit2.Call;

public class GoogleTokenClient extends CallTracker {

    public GoogleAuthApi api;

    public GoogleTokenClient() {
        api = ApiClient.getInstance().retrofit.create(GoogleAuthApi.class);
    }

    public void requestAccessToken(String clientId, String clientSecret, String code, RequestCallback<String> callback) {
        FormBody requestBody = new FormBody.Builder()
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .add("grant_type", "authorization_code")
                .add("code", code)
                .build();
        Call<String> call = api.exchangeCode(requestBody);
        // Calls are only appended here; nothing in this class removes them.
        calls.add(call);
        call.enqueue(new ResponseCallback(this,callback));
    }
}
