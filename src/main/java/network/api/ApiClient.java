package network.api;

import com.ralrilor.casLogin.exception.RefreshTokenInvalidException;

import java.util.Map;

import org.json.JSONObject;

import app.login.LoginApi;
import app.login.LoginClient;
import app.net.NetConstants;
import network.callback.ApiCallback;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The login host's calls for LoginHelper: service is LoginApi on LoginClient's Retrofit.
 */
public class ApiClient {

    public final LoginApi service = LoginClient.getInstance().retrofit.create(LoginApi.class);

    /** The fields as one JSON object, the body the login host takes. */
    public RequestBody buildBody(Map<String, String> params) {
        return RequestBody.create(new JSONObject(params).toString(), NetConstants.MEDIA_TYPE_JSON);
    }

    /**
     * Replies with a 2xx status reach onResponse. Any other status is a failure: the login host's
     * code 10404 in the error body (the refresh token is no longer valid) as a
     * RefreshTokenInvalidException with the host's msg, every other one as an HttpException.
     */
    public <T> void enqueue(Call<T> call, final ApiCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                    return;
                }
                int code = -1;
                String msg = "";
                try {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        JSONObject error = new JSONObject(errorBody.string());
                        code = error.optInt("code", -1);
                        msg = error.optString("msg", "");
                    }
                } catch (Exception e) {
                    // not the login host's JSON: reported by status alone
                }
                callback.onFailure(call, code == 10404 ? new RefreshTokenInvalidException(msg) : new HttpException(response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
