/*
 * Rewrites authentication data in outgoing requests and tracks the login session. intercept hands
 * requests for two configured hosts to the superclass and sends all others unchanged. signRequest
 * builds a copy of a request whose form or JSON body carries values from a NoxToken. onLogin and
 * onLogout update the stored user record and then reload UserConfig.userInfo from it, and logout
 * may reopen the login screen.
 */
package app.auth.network

import android.content.Intent
import app.fitness.data.UserConfig
import app.login.callback.SocialLoginCallback
import app.splash.animation.CoroutineUtils
import app.store.query.UserRepository
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.module.mine.ui.LoginActivity
import com.ralrilor.app.fitness.repository.entity.UserInfo
import com.ralrilor.casLogin.bean.pojo.NoxToken
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import sign.util.SignUtils
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale

class AuthInterceptor : SocialLoginCallback() {

    /**
     * Returns a rebuilt POST request, or null when the body is absent, is neither a form nor JSON,
     * or fails to read or parse. A null request throws, and so does a null token once a field
     * needs it.
     */
    override fun signRequest(request: Request?, noxToken: NoxToken?): Request? {

        if (request!!.body is FormBody) {
            val orgFormBody: FormBody? = request?.body as FormBody
            val builder = FormBody.Builder()
            val size = orgFormBody?.size
            if (orgFormBody != null) {
                for (idx in 0 until size!!) {

                    var key: String = orgFormBody?.name(idx)!!
                    // accessToken and openId are compared in upper case, so ACCESSTOKEN or
                    // accesstoken also match. For example, the form a=1&openId=x becomes
                    // a=1&openId=<token openid>, with field order kept and other fields copied as
                    // they are.
                    if ("accessToken".toUpperCase(Locale.getDefault()) ==
                        key.toUpperCase(Locale.getDefault())
                    ) {
                        builder.add(key, noxToken!!.access_token)
                    } else if ("access_token" == key) {
                        builder.add(key, noxToken!!.access_token)
                    } else if ("openId".toUpperCase(Locale.getDefault()) ==
                        key.toUpperCase(Locale.getDefault())
                    ) {
                        builder.add(key, noxToken!!.openid)
                    } else if ("openid" == key) {
                        builder.add(key, noxToken!!.openid)
                    } else if ("refresh_token" == key) {
                        builder.add(key, noxToken!!.refresh_token)
                    } else {
                        builder.add(orgFormBody.name(idx), orgFormBody.value(idx))
                    }

                }
                // post() makes the result a POST whatever the incoming method was.
                return request!!.newBuilder()?.post(builder.build())?.build()!!
            }
        } else if (request?.body is RequestBody) {

            try {
                // Bodies that are not JSON, judged by the content subtype, yield null.
                if (!CoroutineUtils.contains(request?.body!!.contentType()?.subtype, "json")) {
                    return null
                }

                val requestBodyBak = request?.body ?: return null
                val buffer = Buffer()
                requestBodyBak.writeTo(buffer)
                val charset = StandardCharsets.UTF_8
                val contentType = requestBodyBak.contentType() ?: return null
                // Decodes with the content type's charset, or UTF-8 when it names none.
                val charset1: Charset = contentType.charset(charset) ?: return null
                val bodyString = buffer.readString(charset1)
                val jsonObject = JSONObject(bodyString)
                // The signature uses the refresh token and is written only if the body already has
                // a sign field.
                val sha256 = SignUtils.sign(
                    CoroutineUtils.authKey,
                    CoroutineUtils.authSecret,
                    noxToken!!.refresh_token
                )
                // Keys are matched exactly and only overwritten when present, so no field is
                // added.
                if (jsonObject.has("access_token")){
                    jsonObject.put("access_token", noxToken.access_token)
                }
                if (jsonObject.has("accessToken")){
                    jsonObject.put("accessToken", noxToken.access_token)
                }

                if (jsonObject.has("openid")){
                    jsonObject.put("openid", noxToken.openid)
                }
                if (jsonObject.has("openId")){
                    jsonObject.put("openId", noxToken.openid)
                }
                if (jsonObject.has("openID")) {
                    jsonObject.put("openID", noxToken.openid)
                }

                if (jsonObject.has("sign")){
                    jsonObject.put("sign", sha256)
                }

                // Re-encodes with the original content type's charset, or UTF-8 if it names none.
                val newRequestBody: RequestBody = jsonObject.toString().toRequestBody(
                    requestBodyBak.contentType()
                )
                return request?.newBuilder()?.post(newRequestBody)?.build()!!
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun onLogin(accessToken: String?, openId: String?, extra: String?) {
        super.onLogin(accessToken, openId, extra)
        // Only an existing stored user is updated; a null argument is stored as the text "null"
        // through toString().
        val userRepository = UserRepository.getCurrentUser()

        if (userRepository != null) {
            userRepository.accessToken = accessToken.toString()
            userRepository.openID = openId.toString()
            UserRepository.saveUserInfo(userRepository)
        }

        // Reloaded after saving so the cache mirrors storage, falling back to an empty UserInfo
        // when no user is stored.
        UserConfig.userInfo = UserRepository.getCurrentUser() ?: UserInfo()
    }

    override fun onLogout(skipActivity: Boolean) {
        val userRepository = UserRepository.getCurrentUser()

        if (userRepository != null) {
            userRepository.isLogin = false
            UserRepository.saveUserInfo(userRepository)
        }

        UserConfig.userInfo = UserRepository.getCurrentUser() ?: UserInfo()

        if (!skipActivity) {
            val intent = Intent(
                NoxApplication.getInstance().applicationContext,
                LoginActivity::class.java
            )
            // Needed because the activity is started from the application context, not from an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            NoxApplication.getInstance().applicationContext.startActivity(intent)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request: Request = chain.request()
        val requestBuilder = request.newBuilder()
        val host: String = request.url.host
        // Each literal is tested for containing the host, so a host that is any substring of
        // either literal matches.
        if ("https://api.example".contains(host) || "http://203.0.113.1:10050".contains(host)) {
            try {
                // An exception from the superclass is dropped, and the request goes out unchanged
                // below.
                return super.intercept(chain)
            } catch (e: Exception) {}
        }
        return chain.proceed(requestBuilder.build())
    }

}
