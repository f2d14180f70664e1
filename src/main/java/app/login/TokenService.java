/*
 * Calls the login API's token endpoint and builds request bodies and signatures for it. The
 * constructor takes its Retrofit proxy from the shared LoginClient singleton. refreshToken blocks
 * on a synchronous call and turns the reply into a NoxToken whose code separates success from a
 * definitive rejection; every other outcome gives null. The static signParams is also used by the
 * interceptor to re-sign JSON bodies.
 */
package app.login;

import app.logging.Logger;

import app.net.NetConstants;

import app.splash.animation.CoroutineUtils;

import com.ralrilor.casLogin.bean.pojo.LoginBean;
import com.ralrilor.casLogin.bean.pojo.NoxToken;
import com.ralrilor.casLogin.enmu.GrandType;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class TokenService extends LoginBase{

    public final LoginApi api;

    public TokenService(){
        api = LoginClient.getInstance().retrofit.create(LoginApi.class);
    }

    /**
     * MD5 signature (lowercase hex) of the client id, client secret and token.
     */
    public static String signParams(String clientId,String clientSecret,String code){
        // Null or empty inputs become empty strings, so the message always has three labelled
        // fields, each followed by a comma. getBytes uses the platform default charset.
        byte sign[] = String.format("clientId:%s,clientSecret:%s,accessToken:%s,", (CoroutineUtils.isEmpty(clientId) ? "" : clientId) , (CoroutineUtils.isEmpty(clientSecret) ? "" : clientSecret) , (CoroutineUtils.isEmpty(code) ? "" : code)).getBytes();
        String bt16 = null;
        final char hex_digits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sign);
            byte digest[] = md.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            // MD5 gives 16 bytes, and each is split into two nibbles. b>>>4 sign-extends first,
            // but the 0xf mask keeps only the high nibble, so byte 0xA7 gives 'a' then '7'.
            for (int i = 0; i < 16; i++) {
                byte b = digest[i];
                str[k++] = hex_digits[b >>> 4 & 0xf];
                str[k++] = hex_digits[b & 0xf];
            }
            bt16 = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null only if the MD5 digest could not be obtained or computed.
        return bt16;
    }

    /**
     * Serialises params to a JSON object. Values under "filters" and "idList" must be JSON array
     * text and are embedded as arrays; all other values stay strings. A single malformed array
     * aborts the whole body, and the method returns null.
     */
    public RequestBody buildFilterBody(Map<String,String> params){
        String json = null;
        try {
            JSONObject object = new JSONObject();
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if(CoroutineUtils.equals(entry.getKey(),"filters")){
                    object.put(entry.getKey(), new JSONArray(entry.getValue()));
                }else if(CoroutineUtils.equals(entry.getKey(),"idList")){
                    object.put(entry.getKey(), new JSONArray(entry.getValue()));
                }else {
                    object.put(entry.getKey(), (Object) entry.getValue());
                }
            }
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json != null ? RequestBody.create(json, NetConstants.MEDIA_TYPE_JSON) : null;
    }

    public NoxToken refreshToken(String refreshToken){
        // Secrets are masked in the log; only the client id and grant type appear.
        Logger.log("b", "client_id\t"+CoroutineUtils.clientId+"client_secret\t***"+"grant_type\t"+GrandType.REFRESH_TOKEN.value+"refresh_token\t***" );
        RequestBody body = new FormBody.Builder().add("client_id", CoroutineUtils.clientId)
                .add("client_secret" , CoroutineUtils.clientSecret)
                .add("grant_type", GrandType.REFRESH_TOKEN.value)
                .add("refresh_token" , refreshToken)
                .build();
        try {
            // The synchronous execute blocks the calling thread until the server answers or the
            // call fails.
            Response<LoginBean> response = api.requestToken(body).execute();
            if(CoroutineUtils.isDebug){
                System.out.println("\tretrofit\t"+response.isSuccessful());
            }
            if(response.isSuccessful()){
                LoginBean loginBean = response.body();
                if(CoroutineUtils.isDebug){
                    System.out.println("\tretrofit\t"+loginBean);
                }
                NoxToken token = new NoxToken();
                // Body code 0 means a fresh token set, copied field by field into a token with
                // code 0.
                if(loginBean != null && loginBean.getCode() == 0){
                    token.setCode(0);
                    token.setAccess_token(loginBean.getAccessToken());
                    token.setOpenid(loginBean.getOpenid());
                    token.setRefresh_token(loginBean.getRefreshToken());
                    token.setScope(loginBean.getScope());
                    token.setToken_type(loginBean.getTokenType());
                    token.setExpires_in(loginBean.getExpiresIn());
                    return token;
                }
                // Code 10404 marks the refresh token as rejected; the interceptor turns this into
                // an authentication failure.
                if(loginBean != null && loginBean.getCode() == 10404){
                    token.setCode(10404);
                    return token;
                }
            }
            else if (response.code() == 400 && response.errorBody() != null) {
                // A 400 reply may carry the same 10404 code in its error body. A missing code
                // defaults to 0 and falls through to null.
                String json = response.errorBody().string();
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.optInt("code", 0);
                if (code == 10404){
                    NoxToken token = new NoxToken();
                    token.setCode(10404);
                    return token;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null covers any other body code, other HTTP statuses and every exception, including
        // unparseable error JSON.
        return null;
    }
}
