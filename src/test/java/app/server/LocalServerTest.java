package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrilor.app.fitness.app.service.entity.FeedBackResponse;
import com.ralrilor.app.fitness.app.service.entity.ResponseLogin;
import com.ralrilor.app.fitness.app.service.entity.UploadTrainResponse;
import com.ralrilor.app.fitness.app.service.entity.UploadUserInfo;
import com.ralrilor.app.fitness.app.service.entity.UploadWeightInfo;
import com.ralrilor.app.fitness.app.service.entity.UploadWeightListInfo;
import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseShareEntity;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.ShareEntity;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity;
import com.ralrilor.authorize.core._ReenterActivity;
import com.ralrilor.authorize.core.result.GoogleToken;
import com.ralrilor.authorize.core.result.LoginResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.fitness.data.api.DataUploadApi;
import app.fitness.data.api.FeedbackApi;
import app.fitness.data.api.UserInfoApi;
import app.stats.api.ShareApi;
import app.stats.api.UpdateApi;
import auth.network.GoogleAuthApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import localserver.LocalServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The stand-in server answers the app's own Retrofit interfaces in the shapes of its own entity
 * classes: a stand-in Google account signs in, the profile and weights it uploads come back, an
 * expired token gets 10402, and the update check, sharing and feedback work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalServerTest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static LocalServer server;
    private static Retrofit retrofit;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
        RetrofitUrlManager.getInstance().putDomain("update", TestServer.url("updates.example"));
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build();
        retrofit = new Retrofit.Builder().baseUrl(TestServer.url("api.example")).client(client)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return type == String.class ? ResponseBody::string : null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    private static RequestBody json(Object body) {
        return RequestBody.create(new Gson().toJson(body), JSON);
    }

    @Test
    public void answersTheAppsInterfaces() throws Exception {
        // The user picks a stand-in Google account on the authorize SDK's screen.
        LoginResult[] picked = new LoginResult[1];
        _ReenterActivity.request(_ReenterActivity.GOOGLE, new _ReenterActivity.Callback() {
            @Override
            public void onResult(LoginResult result) {
                picked[0] = result;
            }

            @Override
            public void onCancel() {
            }
        });
        _ReenterActivity screen = Robolectric.buildActivity(_ReenterActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("email")).setText("alex.doe@example.com");
        root.findViewWithTag("sign_in").performClick();
        String idToken = ((GoogleToken) picked[0].getToken()).getIdToken();

        // Google's token and userinfo endpoints know the account.
        GoogleAuthApi google = retrofit.newBuilder().baseUrl(TestServer.url("www.googleapis.com") + "/").build().create(GoogleAuthApi.class);
        String token = google.exchangeCode(new FormBody.Builder().add("client_id", "app").add("client_secret", "secret")
                .add("grant_type", "authorization_code").add("code", idToken).build()).execute().body();
        String googleAccess = JsonParser.parseString(token).getAsJsonObject().get("access_token").getAsString();
        assertTrue(google.fetchUserInfo(googleAccess).execute().body().contains("alex.doe@example.com"));

        // The login host turns the ID token into the app's tokens (LoginApi is not built yet).
        JsonObject login;
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(TestServer.url("login.example") + "/login/third")
                .post(json(Map.of("client_id", "app", "provider", "google", "code", idToken, "scope", "user_info_full"))).build()).execute()) {
            login = JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
        assertEquals(0, login.get("code").getAsInt());
        String openId = login.get("openid").getAsString();
        String accessToken = login.get("accessToken").getAsString();
        Map<String, String> credentials = new HashMap<>();
        credentials.put("openId", openId);
        credentials.put("accessToken", accessToken);

        UserInfoApi userInfoApi = retrofit.create(UserInfoApi.class);
        BaseResponse<ResponseLogin> info = await(c -> userInfoApi.fetchUserInfo(json(credentials), c));
        assertTrue(info.isSuccess());
        assertTrue(info.getData().isNew());
        assertEquals(Arrays.asList("google"), info.getData().getBindProviders());
        assertEquals("Alex.doe", info.getData().getNickName());

        // The profile and weights the app uploads are kept for the account.
        DataUploadApi upload = retrofit.create(DataUploadApi.class);
        UploadUserInfo profile = new UploadUserInfo();
        profile.openId = openId;
        profile.accessToken = accessToken;
        profile.gender = "female";
        profile.grade = "middle";
        profile.weight = 61.5f;
        BaseResponse<String> updated = await(c -> upload.updateUser(json(profile), c));
        assertTrue(updated.isSuccess());
        info = await(c -> userInfoApi.fetchUserInfo(json(credentials), c));
        assertFalse(info.getData().isNew());
        assertEquals("female", info.getData().getGender());
        assertEquals(61.5f, info.getData().getWeight(), 0f);

        UploadWeightListInfo weights = new UploadWeightListInfo();
        weights.setOpenId(openId);
        weights.setAccessToken(accessToken);
        weights.setDataList(Arrays.asList(new UploadWeightInfo(1_700_000_000_000L, 62f), new UploadWeightInfo(1_700_086_400_000L, 61.5f)));
        BaseResponse<UploadTrainResponse> saved = await(c -> upload.saveWeightData(json(weights), c));
        assertEquals(2, saved.getData().getList().size());
        assertEquals(2, server.records(openId, "weight").size());
        assertEquals(saved.getData().getList().get(1).getSyncId(), server.records(openId, "weight").get(1).get("syncId").getAsLong());

        // A token that ran out is answered 10402, as the app's interceptors expect.
        server.expireTokens(openId);
        updated = await(c -> upload.updateUser(json(profile), c));
        assertEquals("10402", updated.getCode());

        // The update check (on the update host) compares versions.
        UpdateApi updateApi = retrofit.create(UpdateApi.class);
        UpdateEntity update = updateApi.checkUpdate(json(Map.of("versionCode", 1))).blockingFirst().getData();
        assertTrue(update.getHasUpdate());
        assertFalse(updateApi.checkUpdate(json(Map.of("versionCode", update.getVersionCode()))).blockingFirst().getData().getHasUpdate());

        // A shared result gets a page of its own.
        CourseShareEntity share = new CourseShareEntity();
        share.courseName = "Fat burn A";
        share.duration = 420;
        ShareEntity shared = retrofit.create(ShareApi.class).shareCourse(json(share)).execute().body();
        try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(((ShareEntity) shared.getData()).getUrl()).build()).execute()) {
            assertTrue(page.body().string().contains("Fat burn A"));
        }

        // Feedback with a picture is received.
        MultipartBody feedback = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("feedbackContent", "The timer is great")
                .addFormDataPart("uid", info.getData().getUid())
                .addFormDataPart("file", "shot.png", RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("image/png")))
                .build();
        BaseResponse<FeedBackResponse> received = await(c -> retrofit.create(FeedbackApi.class).uploadFeedback(feedback, c));
        assertTrue(received.isSuccess());
        assertEquals(3, server.feedback().get(0).getAsJsonArray("files").get(0).getAsJsonObject().get("size").getAsInt());
    }
}
