// Part of the stand-in for the app's servers (see LocalServer): accounts, the provider accounts
// bound to them, their tokens and the data the app uploads for them. Kept in memory for the life
// of the server.
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Accounts {

    static final class User {
        final String uid;
        final String openid;
        /** provider ("google", "facebook") to the provider's account id */
        final Map<String, String> providers = new LinkedHashMap<>();
        String nickName = "";
        String avatar = "";
        /** the fields of UploadUserInfo last sent, plus the device fields of LoginInfo */
        final JsonObject profile = new JsonObject();
        boolean profileSaved;
        long nextSyncId = 1;
        /** uploaded records by kind ("train", "mark", "weight", "evaluation"), each with dataId and syncId */
        final Map<String, List<JsonObject>> data = new HashMap<>();
        /** joined trainings: instance id to {recordId, joinTime} */
        final Map<String, JsonObject> joined = new LinkedHashMap<>();
        String activeTrainId = "";

        User(String uid, String openid) {
            this.uid = uid;
            this.openid = openid;
        }

        List<JsonObject> records(String kind) {
            return data.computeIfAbsent(kind, k -> new ArrayList<>());
        }
    }

    static final class Token {
        final String access = random(24);
        final String refresh = random(32);
        final User user;
        final String clientId;
        long expiresAt;

        Token(User user, String clientId, long expiresAt) {
            this.user = user;
            this.clientId = clientId;
            this.expiresAt = expiresAt;
        }
    }

    /** The outcome of a token check: the token, or the code the app's interceptors act on. */
    static final class Check {
        final Token token;
        final int code;

        Check(Token token, int code) {
            this.token = token;
            this.code = code;
        }
    }

    static final int EXPIRED = 10402;
    static final int INVALID = 10404;
    static final int BOUND_ELSEWHERE = 10421;

    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, User> byOpenid = new LinkedHashMap<>();
    private final Map<String, User> byProviderAccount = new HashMap<>();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    /** Google access tokens handed out by the oauth2 stand-in, to the claims of their account */
    final Map<String, JsonObject> googleTokens = new HashMap<>();
    /** how long an access token lasts */
    long tokenMillis = 2 * 3600_000L;

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /**
     * The claims of a sign-in token made by the sign-in stand-ins (header.payload.signature, the
     * payload a base64url JSON object with iss, sub, email, name and exp), or null when the text is
     * not one or has expired.
     */
    static JsonObject claims(String token) {
        try {
            String[] parts = token.split("\\.");
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!claims.has("sub") || claims.get("sub").getAsString().isEmpty()) return null;
            if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) return null;
            return claims;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String provider(String name) {
        String p = name == null ? "" : name.toLowerCase();
        return p.equals("fb") ? "facebook" : p;
    }

    User owner(String provider, String sub) {
        return byProviderAccount.get(provider + ":" + sub);
    }

    /** The account the provider account is bound to; a new account bound to it if none is. */
    User signIn(String provider, JsonObject claims) {
        String sub = claims.get("sub").getAsString();
        User user = owner(provider, sub);
        if (user == null) {
            user = new User(String.valueOf(10001 + byOpenid.size()), random(16));
            byOpenid.put(user.openid, user);
            bind(user, provider, sub);
        }
        if (user.nickName.isEmpty() && claims.has("name")) user.nickName = claims.get("name").getAsString();
        if (user.avatar.isEmpty() && claims.has("picture")) user.avatar = claims.get("picture").getAsString();
        return user;
    }

    void bind(User user, String provider, String sub) {
        String old = user.providers.put(provider, sub);
        if (old != null) byProviderAccount.remove(provider + ":" + old);
        byProviderAccount.put(provider + ":" + sub, user);
    }

    boolean unbind(User user, String provider) {
        String sub = user.providers.remove(provider);
        if (sub != null) byProviderAccount.remove(provider + ":" + sub);
        return sub != null;
    }

    Token issue(User user, String clientId) {
        Token token = new Token(user, clientId == null ? "" : clientId, System.currentTimeMillis() + tokenMillis);
        byAccess.put(token.access, token);
        byRefresh.put(token.refresh, token);
        return token;
    }

    /**
     * A new token pair for a refresh token, which ends that refresh token; the old access token
     * lasts until it runs out (the app keeps sending it until a 10402 makes it refresh again).
     * Null when the refresh token is unknown.
     */
    Token refresh(String refreshToken) {
        Token old = byRefresh.remove(refreshToken);
        if (old == null) return null;
        return issue(old.user, old.clientId);
    }

    void end(Token token) {
        byAccess.remove(token.access);
        byRefresh.remove(token.refresh);
    }

    /** Checks an access token (and the openid sent with it, when one is sent). */
    Check check(String openid, String access) {
        Token token = access == null ? null : byAccess.get(access);
        if (token == null || (openid != null && !openid.isEmpty() && !openid.equals(token.user.openid))) {
            return new Check(null, INVALID);
        }
        if (token.expiresAt < System.currentTimeMillis()) return new Check(token, EXPIRED);
        return new Check(token, 0);
    }

    /** Lets every access token of the user run out now: its next call is answered 10402. */
    void expire(User user) {
        for (Token token : byAccess.values()) if (token.user == user) token.expiresAt = 0;
    }
}
