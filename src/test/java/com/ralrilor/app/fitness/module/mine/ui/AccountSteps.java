package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;
import com.ralrilor.authorize.core._ReenterActivity;
import com.ralrilor.authorize.core.result.GoogleToken;
import com.ralrilor.authorize.core.result.LoginResult;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.server.TestServer;
import app.start.FromStart;

/** What the account job tests share: the provider stand-in's screen and the server's own request path. */
final class AccountSteps {

    private AccountSteps() {
    }

    /** On the provider stand-in the app opened next, signs in with the address typed in. */
    static void signInAs(String email) throws Exception {
        View screen = FromStart.open(FromStart.next()).getWindow().getDecorView();
        ((EditText) screen.findViewWithTag("email")).setText(email);
        screen.findViewWithTag("sign_in").performClick();
    }

    /**
     * Another phone of the account: signs in with Google through the provider stand-in and
     * login/third; the answer holds its openid and accessToken.
     */
    static JsonObject otherPhoneSignsIn(String email) throws Exception {
        String[] idToken = new String[1];
        _ReenterActivity.request(_ReenterActivity.GOOGLE, new _ReenterActivity.Callback() {
            @Override
            public void onResult(LoginResult result) {
                idToken[0] = ((GoogleToken) result.getToken()).getIdToken();
            }

            @Override
            public void onCancel() {
            }
        });
        View screen = Robolectric.buildActivity(_ReenterActivity.class).setup().get().getWindow().getDecorView();
        ((EditText) screen.findViewWithTag("email")).setText(email);
        screen.findViewWithTag("sign_in").performClick();
        return post("login.example", "/login/third", json(
                "client_id", "other", "provider", "google", "code", idToken[0], "scope", "user_info_full"));
    }

    /** Taps an entry of the main screen's Mine tab and opens the screen it starts. */
    static <T extends Activity> T fromMine(FragmentActivity main, int entry, Class<T> type) throws Exception {
        FromStart.tab(main, 2, MineFragment.class).requireView().findViewById(entry).performClick();
        return FromStart.openNext(type);
    }

    /** A request to the stand-in server as another client of the account would send it. */
    static JsonObject post(String host, String path, JsonObject body) throws Exception {
        Request request = new Request.Builder().url(TestServer.url(host) + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The requests the server received since the given count of them. */
    static java.util.List<String> requestsSince(int from) {
        synchronized (TestServer.get().log) {
            return new java.util.ArrayList<>(TestServer.get().log.subList(from, TestServer.get().log.size()));
        }
    }

    static JsonObject json(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) out.add((String) pairs[i], new com.google.gson.Gson().toJsonTree(pairs[i + 1]));
        return out;
    }
}
