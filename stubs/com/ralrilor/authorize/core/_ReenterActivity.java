// Stand-in for the sign-in screen of the maker's authorize SDK (com.ralrilor.authorize), which no
// registry serves. It also stands in for the provider sign-in behind it (Google Sign-In and Facebook
// Login need Google Play services or the Facebook app, neither of which is here): the user picks
// the account to sign in with, one of this device's accounts of that provider (AccountManager), one
// used here before, or another address typed in, and gets a token for it. The token has the form of
// an ID token (header.payload.signature, unsigned) whose payload names the account; the stand-in
// login server (localserver) reads it.
//
// A provider sign-in registers with request(type, callback) (type 9 Google, 7 Facebook, as in
// LoginHelper) and start(context, requestCode) opens the screen; the callback gets the LoginResult
// or the cancel, and the starting activity gets RESULT_OK or RESULT_CANCELED.
package com.ralrilor.authorize.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrilor.authorize.core.result.BaseToken;
import com.ralrilor.authorize.core.result.FaceBookToken;
import com.ralrilor.authorize.core.result.GoogleToken;
import com.ralrilor.authorize.core.result.LoginResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class _ReenterActivity extends Activity {
    public static final int GOOGLE = 9;
    public static final int FACEBOOK = 7;

    public interface Callback {
        void onResult(LoginResult result);

        void onCancel();
    }

    private static int pendingType = GOOGLE;
    private static Callback pending;

    /** Registers the sign-in the next screen serves: the provider type and where its result goes. */
    public static void request(int type, Callback callback) {
        pendingType = type;
        pending = callback;
    }

    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, _ReenterActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private int type;
    private Callback callback;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = pendingType;
        callback = pending;
        pending = null;
        String provider = type == FACEBOOK ? "Facebook" : "Google";
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Sign in with " + provider);
        title.setTextSize(20);
        list.addView(title);
        for (String account : accounts()) {
            Button button = new Button(this);
            button.setText(account);
            button.setTag("account:" + account);
            button.setOnClickListener(v -> signIn(account));
            list.addView(button);
        }
        EditText email = new EditText(this);
        email.setHint("Email address");
        email.setTag("email");
        email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        list.addView(email);
        Button next = new Button(this);
        next.setText("Sign in");
        next.setTag("sign_in");
        next.setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                signIn(address);
            } else {
                email.setError("Enter an email address");
            }
        });
        list.addView(next);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setTag("cancel");
        cancel.setOnClickListener(v -> finish());
        list.addView(cancel);
        setContentView(list);
    }

    /** The device's accounts of the provider, then those signed in with here before. */
    private Set<String> accounts() {
        Set<String> accounts = new LinkedHashSet<>();
        for (Account account : AccountManager.get(this).getAccountsByType(type == FACEBOOK ? "com.facebook.auth.login" : "com.google")) {
            accounts.add(account.name);
        }
        accounts.addAll(store().getStringSet(String.valueOf(type), new LinkedHashSet<>()));
        return accounts;
    }

    private SharedPreferences store() {
        return getSharedPreferences("com.ralrilor.authorize.accounts", MODE_PRIVATE);
    }

    private void signIn(String email) {
        Set<String> used = new LinkedHashSet<>(store().getStringSet(String.valueOf(type), new LinkedHashSet<>()));
        used.add(email);
        store().edit().putStringSet(String.valueOf(type), used).apply();
        String token = token(email);
        BaseToken result = type == FACEBOOK
                ? new FaceBookToken(new FaceBookToken.AccessTokenBean(token, subject(email)))
                : new GoogleToken(token);
        done = true;
        setResult(RESULT_OK, new Intent().putExtra("email", email));
        finish();
        if (callback != null) callback.onResult(new LoginResult(result));
    }

    @Override
    public void finish() {
        if (!done) {
            done = true;
            setResult(RESULT_CANCELED);
            if (callback != null) callback.onCancel();
        }
        super.finish();
    }

    /** The account id the provider gives an address: the same for the same address and provider. */
    private String subject(String email) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((type + ":" + email.toLowerCase()).getBytes(StandardCharsets.UTF_8));
            StringBuilder digits = new StringBuilder();
            for (int i = 0; digits.length() < 21; i++) digits.append((hash[i] & 0xff) % 10);
            return digits.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(String email) {
        try {
            long now = System.currentTimeMillis() / 1000;
            String name = email.substring(0, email.indexOf('@'));
            JSONObject claims = new JSONObject()
                    .put("iss", type == FACEBOOK ? "https://www.facebook.com" : "https://accounts.google.com")
                    .put("aud", getPackageName())
                    .put("sub", subject(email))
                    .put("email", email)
                    .put("name", Character.toUpperCase(name.charAt(0)) + name.substring(1))
                    .put("iat", now)
                    .put("exp", now + 3600);
            int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
            return Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                    + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
