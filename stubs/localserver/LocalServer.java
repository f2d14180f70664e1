// Stand-in for the app's servers, which can't be reached here: the API host (https://api.example),
// the update host (https://updates.example), the login host (https://login.example) and Google's
// OAuth token and userinfo endpoints (https://www.googleapis.com/). One OkHttp MockWebServer on
// localhost answers every endpoint the app's Retrofit interfaces declare (HomeApi, TrainApi,
// DataUploadApi, UserInfoApi, CourseApi, TrainDetailApi, ShareApi, UpdateApi, FeedbackApi, LoginApi,
// GoogleAuthApi) plus the files its answers point at. It keeps accounts, tokens and uploaded data
// (Accounts), serves the course catalogue (Catalogue) and makes its media (Media).
//
// The setting: the system property fitness.server, a URL pattern in which %s stands for the host
// name the code names (start() sets it to http://%s:<port>). The test JVM resolves those names to
// this machine through the hosts file named in pom.xml (jdk.net.hosts.file), so each request still
// carries the host it was meant for.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class LocalServer extends Dispatcher {
    public static final String SETTING = "fitness.server";

    static final String API = "api.example";
    static final String UPDATES = "updates.example";
    static final String LOGIN = "login.example";
    static final String GOOGLE = "www.googleapis.com";

    private final MockWebServer http = new MockWebServer();
    final Accounts accounts = new Accounts();
    final Catalogue catalogue = new Catalogue();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> shares = new ArrayList<>();
    private byte[] zip;
    /** Remote Config's parameters as its console sets them (key to value); a fetch answers them. */
    public final Map<String, String> remoteConfig = Collections.synchronizedMap(new HashMap<>());
    /** "METHOD host/path" of every request, in order */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Paths answered 503, as a failing server would, while they are in here (a test fills it). */
    public final Set<String> failing = Collections.synchronizedSet(new HashSet<>());

    /** Starts a server on a free port of this machine and points the setting at it. */
    public static LocalServer start() throws IOException {
        LocalServer server = new LocalServer();
        server.http.setDispatcher(server);
        server.http.start(InetAddress.getByName("localhost"), 0);
        System.setProperty(SETTING, "http://%s:" + server.http.getPort());
        return server;
    }

    public void stop() throws IOException {
        http.shutdown();
    }

    /**
     * The records of a kind ("train", "mark", "weight", "evaluation") the account of openid uploaded;
     * "joined": the trainings it joined, each {trainId, recordId, joinTime}.
     */
    public synchronized List<JsonObject> records(String openid, String kind) {
        Accounts.User user = accounts.byOpenid.get(openid);
        if ("joined".equals(kind) && user != null) {
            List<JsonObject> joined = new ArrayList<>();
            user.joined.forEach((id, join) -> joined.add(obj("trainId", id, "recordId", Catalogue.str(join, "recordId"), "joinTime", join.get("joinTime").getAsLong())));
            return joined;
        }
        return user == null ? new ArrayList<>() : new ArrayList<>(user.records(kind));
    }

    /** The fields and files of each feedback received. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Lets the access tokens of the account of openid run out, so its next call is answered 10402. */
    public synchronized void expireTokens(String openid) {
        Accounts.User user = accounts.byOpenid.get(openid);
        if (user != null) accounts.expire(user);
    }

    /** Publishes the release as one every version up to versionCode must install (0: none must). */
    public synchronized void forceBelow(long versionCode) {
        catalogue.data.getAsJsonObject("release").addProperty("forceBelow", versionCode);
    }

    /** A request, its body read as JSON, a form or a multipart form into one set of fields. */
    static final class Req {
        final String method;
        final String host;
        final String origin;
        final String path;
        final HttpUrl url;
        final JsonObject body;
        final JsonArray files = new JsonArray();

        Req(RecordedRequest r) throws IOException {
            method = r.getMethod();
            String hostHeader = r.getHeader("Host") == null ? "localhost" : r.getHeader("Host");
            origin = "http://" + hostHeader;
            url = HttpUrl.get(origin + r.getPath());
            host = url.host();
            path = url.encodedPath();
            String type = r.getHeader("Content-Type") == null ? "" : r.getHeader("Content-Type");
            JsonObject fields = new JsonObject();
            if (type.contains("json") && r.getBodySize() > 0) {
                JsonElement json = JsonParser.parseString(r.getBody().readUtf8());
                if (json.isJsonObject()) fields = json.getAsJsonObject();
            } else if (type.contains("x-www-form-urlencoded")) {
                HttpUrl form = HttpUrl.get("http://form/?" + r.getBody().readUtf8());
                for (String name : form.queryParameterNames()) fields.addProperty(name, form.queryParameter(name));
            } else if (type.startsWith("multipart/")) {
                try (MultipartReader reader = new MultipartReader(r.getBody(), type.substring(type.indexOf("boundary=") + 9))) {
                    for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                        String disposition = part.headers().get("Content-Disposition");
                        String name = attribute(disposition, "name");
                        String fileName = attribute(disposition, "filename");
                        byte[] bytes = part.body().readByteArray();
                        if (fileName == null) {
                            fields.addProperty(name, new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
                        } else {
                            JsonObject file = new JsonObject();
                            file.addProperty("field", name);
                            file.addProperty("name", fileName);
                            file.addProperty("size", bytes.length);
                            file.addProperty("md5", Media.md5(bytes));
                            files.add(file);
                        }
                    }
                }
            }
            for (String name : url.queryParameterNames()) {
                if (!fields.has(name)) fields.addProperty(name, url.queryParameter(name));
            }
            body = fields;
        }

        private static String attribute(String header, String name) {
            if (header == null) return null;
            for (String item : header.split(";")) {
                String[] pair = item.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) return pair[1].replace("\"", "");
            }
            return null;
        }

        /** The first of the named fields that is sent and not empty, else "". */
        String str(String... names) {
            for (String name : names) {
                JsonElement e = body.get(name);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
            }
            return "";
        }

        long num(String name, long otherwise) {
            try {
                return str(name).isEmpty() ? otherwise : (long) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    /** An answer of the API host that is not a success: the code and message of BaseResponse. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int NOT_FOUND = 10001;
    static final int BAD_REQUEST = 10002;
    static final int NO_GENDER = 20001;

    /** Each endpoint: its path, the host that serves it and its handler. */
    private final Map<String, String> hosts = new HashMap<>();
    private final Map<String, Function<Req, MockResponse>> routes = new HashMap<>();

    private void on(String host, String path, Function<Req, MockResponse> handler) {
        hosts.put(path, host);
        routes.put(path, handler);
    }

    private LocalServer() {
        on(API, "/train/recommend/v2", this::home);
        on(API, "/page/splash", this::splash);
        on(API, "/page/find", this::discovery);
        on(API, "/train/detail/v2", this::trainDetail);
        on(API, "/train/details", this::trainDetails);
        on(API, "/res/v1", this::resources);
        on(API, "/user/train/simpleList", this::joined);
        on(API, "/user/train/batchAdd/v2", this::join);
        on(API, "/userdata/saveData", r -> save(r, "train", "date"));
        on(API, "/userdata/saveClockInData", r -> save(r, "mark", "markDate"));
        on(API, "/userdata/saveWeightData", r -> save(r, "weight", "date"));
        on(API, "/userdata/saveEvaluationData", r -> save(r, "evaluation", "createTime"));
        on(API, "/userdata/dataList", r -> list(r, "train"));
        on(API, "/userdata/clockInDataList", r -> list(r, "mark"));
        on(API, "/userdata/weightDataList", r -> list(r, "weight"));
        on(API, "/userdata/evaluationDataList", r -> list(r, "evaluation"));
        on(API, "/user/info", this::userInfo);
        on(API, "/user/update", this::updateUser);
        on(API, "/train/recommend", this::recommend);
        on(API, "/course/detail", this::courseDetail);
        on(API, "/action/list", this::actionList);
        on(API, "/share/course", this::share);
        on(UPDATES, "/app/check", this::appCheck);
        on(UPDATES, "/feedback/v2", this::feedback);
        on(LOGIN, "/login/third", this::loginThird);
        on(LOGIN, "/api/logout", this::logout);
        on(LOGIN, "/api/third/binding", r -> binding(r, true));
        on(LOGIN, "/api/third/unbinding", r -> binding(r, false));
        on(LOGIN, "/oauth/token", this::refreshToken);
        on(GOOGLE, "/oauth2/v4/token", this::googleToken);
        on(GOOGLE, "/oauth2/v2/userinfo", this::googleUserInfo);
        on(GOOGLE, "/remoteconfig/v1/fetch", r -> json(200, obj("entries", new com.google.gson.Gson().toJsonTree(new HashMap<>(remoteConfig)))));
    }

    /**
     * Routes by path (the files answers point at are on the API host). A request to one of the
     * code's host names must name the host that serves the path.
     */
    @Override
    public synchronized MockResponse dispatch(RecordedRequest recorded) {
        try {
            Req r = new Req(recorded);
            log.add(r.method + " " + r.host + r.path);
            if (failing.contains(r.path)) return text(503, "failing on purpose: " + r.path);
            String owner = hosts.get(r.path);
            boolean isFile = owner == null && (r.path.startsWith("/media/") || r.path.startsWith("/res/Res-") || r.path.startsWith("/share/") || r.path.startsWith("/doc/"));
            if (isFile) owner = API;
            boolean named = r.host.equals(API) || r.host.equals(UPDATES) || r.host.equals(LOGIN) || r.host.equals(GOOGLE);
            if (owner == null || (named && !owner.equals(r.host))) return text(404, "no such endpoint: " + r.host + r.path);
            try {
                return isFile ? file(r) : routes.get(r.path).apply(r);
            } catch (Fail fail) {
                JsonObject out = new JsonObject();
                out.addProperty("code", String.valueOf(fail.code));
                out.addProperty("message", fail.getMessage());
                return json(200, out);
            }
        } catch (Exception e) {
            return text(500, e.toString());
        }
    }

    // ---- answers ----

    private static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse text(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/plain; charset=utf-8").setBody(body);
    }

    /** BaseResponse: code "0" and the payload in data. */
    private static MockResponse ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", "0");
        out.addProperty("message", "success");
        out.add("data", data);
        return json(200, out);
    }

    /** The login host's replies: a numeric code and msg, plus the fields given. */
    private static MockResponse login(int status, int code, String msg, JsonObject fields) {
        JsonObject out = fields == null ? new JsonObject() : fields;
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return json(status, out);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            JsonElement e = v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v == null ? null : new JsonPrimitive(v.toString());
            out.add((String) pairs[i], e);
        }
        return out;
    }

    // ---- accounts ----

    /** The token of the openId and accessToken sent; 10404 or 10402 when they don't hold. */
    private Accounts.Token token(Req r, boolean required) {
        String access = r.str("accessToken", "access_token");
        if (access.isEmpty()) {
            if (required) throw new Fail(Accounts.INVALID, "not signed in");
            return null;
        }
        Accounts.Check check = accounts.check(r.str("openId", "openid", "openID"), access);
        if (check.code == Accounts.EXPIRED) throw new Fail(check.code, "access token expired");
        if (check.code != 0) throw new Fail(check.code, "access token invalid");
        return check.token;
    }

    private Accounts.User user(Req r, boolean required) {
        Accounts.Token token = token(r, required);
        return token == null ? null : token.user;
    }

    private static String profile(Accounts.User u, String field, String otherwise) {
        if (u == null || !u.profile.has(field) || u.profile.get(field).getAsString().isEmpty()) return otherwise;
        return u.profile.get(field).getAsString();
    }

    private MockResponse userInfo(Req r) {
        Accounts.User u = user(r, true);
        JsonObject out = obj("uid", u.uid, "nickName", u.nickName, "avatar", u.avatar,
                "slogan", profile(u, "slogan", ""), "isNew", !u.profileSaved,
                "bindProviders", new com.google.gson.Gson().toJsonTree(u.providers.keySet()));
        for (String field : new String[] {"gender", "grade", "categoryCode"}) {
            if (!profile(u, field, "").isEmpty()) out.addProperty(field, profile(u, field, ""));
        }
        for (String field : new String[] {"weight", "height", "targetWeight", "targetCalorie"}) {
            if (u.profile.has(field)) out.add(field, u.profile.get(field));
        }
        return ok(out);
    }

    private MockResponse updateUser(Req r) {
        Accounts.User u = user(r, true);
        for (Map.Entry<String, JsonElement> field : r.body.entrySet()) {
            if (field.getKey().matches("openId|accessToken|uid|sign") || !field.getValue().isJsonPrimitive()) continue;
            u.profile.add(field.getKey(), field.getValue());
        }
        if (!r.str("nickName").isEmpty()) u.nickName = r.str("nickName");
        u.profileSaved = true;
        return ok(new JsonPrimitive(u.uid));
    }

    private MockResponse loginThird(Req r) {
        String provider = Accounts.provider(r.str("provider"));
        JsonObject claims = Accounts.claims(r.str("code"));
        if (claims == null || provider.isEmpty() || !Catalogue.str(claims, "iss").contains(provider)) {
            return login(200, 10401, "the provider token is not valid", null);
        }
        Accounts.User user = accounts.signIn(provider, claims);
        return tokenReply(accounts.issue(user, r.str("client_id")), r.str("scope"));
    }

    private MockResponse tokenReply(Accounts.Token token, String scope) {
        return login(200, 0, "success", obj("openid", token.user.openid, "accessToken", token.access,
                "refreshToken", token.refresh, "tokenType", "bearer",
                "expiresIn", (token.expiresAt - System.currentTimeMillis()) / 1000, "scope", scope));
    }

    private MockResponse refreshToken(Req r) {
        if (!"refresh_token".equals(r.str("grant_type"))) return login(400, 10400, "unsupported grant_type", null);
        Accounts.Token token = accounts.refresh(r.str("refresh_token"));
        if (token == null) return login(400, Accounts.INVALID, "refresh token invalid", null);
        return tokenReply(token, r.str("scope"));
    }

    private MockResponse logout(Req r) {
        Accounts.Check check = accounts.check(r.str("openid", "openId"), r.str("access_token", "accessToken"));
        if (check.code != 0) return login(200, check.code, "token not valid", null);
        accounts.end(check.token);
        return login(200, 0, "signed out", null);
    }

    /** api/third/binding (a provider token in code) and api/third/unbinding (the provider alone). */
    private MockResponse binding(Req r, boolean bind) {
        Accounts.Check check = accounts.check(r.str("openid", "openId"), r.str("access_token", "accessToken"));
        if (check.code != 0) return login(200, check.code, "token not valid", null);
        Accounts.User user = check.token.user;
        String provider = Accounts.provider(r.str("provider"));
        if (provider.isEmpty()) return login(200, 10400, "provider missing", null);
        if (!bind) {
            return accounts.unbind(user, provider) ? login(200, 0, "unbound", null) : login(200, 10422, provider + " is not bound", null);
        }
        JsonObject claims = Accounts.claims(r.str("code"));
        if (claims == null || !Catalogue.str(claims, "iss").contains(provider)) return login(200, 10401, "the provider token is not valid", null);
        Accounts.User owner = accounts.owner(provider, claims.get("sub").getAsString());
        if (owner != null && owner != user) return login(200, Accounts.BOUND_ELSEWHERE, "this account is bound to another user", null);
        accounts.bind(user, provider, claims.get("sub").getAsString());
        return login(200, 0, "bound", null);
    }

    /** Google's token endpoint: an authorization code (the stand-in Google ID token) for an access token. */
    private MockResponse googleToken(Req r) {
        // Only the authorization_code grant is read here; Google's token endpoint also takes
        // refresh_token grants and checks client_id, client_secret and redirect_uri, none of which
        // this stub reads. Any other grant gets invalid_grant.
        JsonObject claims = "authorization_code".equals(r.str("grant_type")) ? Accounts.claims(r.str("code")) : null;
        if (claims == null || !Catalogue.str(claims, "iss").contains("google")) {
            return json(400, obj("error", "invalid_grant", "error_description", "Malformed auth code."));
        }
        // Google lets an authorization code be used once, and a second exchange fails with
        // invalid_grant; this stub takes the same code again and hands out a fresh access token
        // each time.
        String access = "ya29." + Accounts.random(32);
        // Entries here are never removed, so a token keeps working past the 3599 seconds the reply
        // states, unlike Google, where the access token stops working when it expires.
        accounts.googleTokens.put(access, claims);
        // id_token echoes the code unchanged, whereas Google returns its own signed ID token.
        return json(200, obj("access_token", access, "expires_in", 3599, "token_type", "Bearer",
                "scope", "openid email profile", "id_token", r.str("code")));
    }

    private MockResponse googleUserInfo(Req r) {
        // The token is taken only from an access_token query or form field; Google's userinfo
        // endpoint also accepts it in an Authorization: Bearer header, which this stub does not
        // read.
        JsonObject claims = accounts.googleTokens.get(r.str("access_token"));
        if (claims == null) {
            return json(401, obj("error", obj("code", 401, "message", "Invalid Credentials", "status", "UNAUTHENTICATED")));
        }
        String name = claims.has("name") ? claims.get("name").getAsString() : "";
        // verified_email is always true here, and given_name is the first word of name, whereas
        // Google reports the account's real verification state and given name.
        return json(200, obj("id", claims.get("sub").getAsString(), "email", claims.has("email") ? claims.get("email").getAsString() : "",
                "verified_email", true, "name", name, "given_name", name.split(" ")[0],
                "picture", claims.has("picture") ? claims.get("picture").getAsString() : ""));
    }

    // ---- uploaded data ----

    /** Stores the records sent in dataList, data or as the body itself, replacing those with the same key. */
    private MockResponse save(Req r, String kind, String key) {
        Accounts.User u = user(r, true);
        List<JsonObject> sent = new ArrayList<>();
        if (r.body.has("dataList") && r.body.get("dataList").isJsonArray() && r.body.getAsJsonArray("dataList").size() > 0) {
            for (JsonElement e : r.body.getAsJsonArray("dataList")) sent.add(e.getAsJsonObject());
        } else if (r.body.has("data") && r.body.get("data").isJsonObject()) {
            sent.add(r.body.getAsJsonObject("data"));
        } else {
            JsonObject one = r.body.deepCopy();
            for (String field : new String[] {"openId", "accessToken", "uid", "sign"}) one.remove(field);
            sent.add(one);
        }
        if (sent.isEmpty() || sent.get(0).size() == 0) throw new Fail(BAD_REQUEST, "no data sent");
        List<JsonObject> stored = u.records(kind);
        JsonArray results = new JsonArray();
        long last = 0;
        for (JsonObject record : sent) {
            JsonObject copy = record.deepCopy();
            JsonObject old = null;
            for (JsonObject s : stored) if (copy.has(key) && copy.get(key).equals(s.get(key))) old = s;
            stored.remove(old);
            copy.addProperty("dataId", old == null ? UUID.randomUUID().toString() : old.get("dataId").getAsString());
            if (!copy.has("createTime")) copy.addProperty("createTime", old == null ? System.currentTimeMillis() : old.get("createTime").getAsLong());
            if (!copy.has(key)) copy.addProperty(key, copy.get("createTime").getAsLong());
            last = u.nextSyncId++;
            copy.addProperty("syncId", last);
            stored.add(copy);
            results.add(obj("msg", "success", "result", "success", "data", "", "dataId", copy.get("dataId").getAsString(),
                    "syncId", kind.equals("evaluation") ? (Object) String.valueOf(last) : (Object) last));
        }
        return ok(kind.equals("evaluation") ? obj("list", results) : obj("list", results, "object", obj("syncId", last)));
    }

    /** The records after the syncId sent, a page at a time; pageToken is the offset, "end" after the last page. */
    private MockResponse list(Req r, String kind) {
        Accounts.Token token = token(r, true);
        Accounts.User u = token.user;
        long after = r.num("syncId", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject record : u.records(kind)) if (record.get("syncId").getAsLong() > after) all.add(record);
        all.sort(Comparator.comparingLong(o -> o.get("syncId").getAsLong()));
        int from = (int) Math.min(r.num("pageToken", 0), all.size());
        int size = (int) Math.max(1, r.num("size", 20));
        List<JsonObject> page = all.subList(from, Math.min(all.size(), from + size));
        JsonArray list = new JsonArray();
        for (JsonObject record : page) {
            JsonObject item = record.deepCopy();
            if (kind.equals("mark") && item.has("target")) item.addProperty("target", item.get("target").getAsString());
            if (kind.equals("train")) {
                item.addProperty("courseName", catalogue.courseName(Catalogue.str(item, "courseCode")));
                if (item.has("actionList")) {
                    for (JsonElement action : item.getAsJsonArray("actionList")) {
                        JsonObject a = action.getAsJsonObject();
                        a.addProperty("actionName", catalogue.actionName(Catalogue.str(a, "actionCode")));
                    }
                }
            }
            if (kind.equals("evaluation")) item = obj("createTime", item.get("createTime"), "evaluations", item.get("evaluations"));
            list.add(item);
        }
        JsonObject pageInfo = obj("size", page.size(), "pageToken", from + size < all.size() ? String.valueOf(from + size) : "end", "totalSize", all.size());
        JsonObject object = obj("syncId", u.nextSyncId - 1, "uid", u.uid, "clientId", token.clientId, "dataType", kind);
        switch (kind) {
            case "mark": return ok(obj("timestamp", System.currentTimeMillis(), "list", list, "pageInfo", pageInfo));
            case "evaluation": return ok(obj("list", list));
            default: return ok(obj("list", list, "pageInfo", pageInfo, "object", object));
        }
    }

    /** Joins the trainings of trainIdMap (id or name to recordId) or trainCodes; answers instance id to recordId. */
    private MockResponse join(Req r) {
        Accounts.User u = user(r, true);
        String grade = catalogue.grade(profile(u, "grade", "junior"));
        String gender = Catalogue.gender(profile(u, "gender", "male"));
        Map<String, String> sent = new LinkedHashMap<>();
        if (r.body.has("trainIdMap")) {
            for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject("trainIdMap").entrySet()) sent.put(e.getKey(), e.getValue().getAsString());
        }
        if (r.body.has("trainCodes")) {
            for (JsonElement e : r.body.getAsJsonArray("trainCodes")) sent.put(e.getAsString(), UUID.randomUUID().toString());
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> e : sent.entrySet()) {
            String id = catalogue.resolveTraining(e.getKey(), grade, gender);
            if (id == null) continue;
            JsonObject old = u.joined.get(id);
            u.joined.put(id, obj("recordId", e.getValue(), "joinTime", old == null ? System.currentTimeMillis() : old.get("joinTime").getAsLong()));
            out.addProperty(id, e.getValue());
        }
        String active = catalogue.resolveTraining(r.str("activeTrainId"), grade, gender);
        if (active != null) u.activeTrainId = active;
        if (out.size() == 0 && sent.size() > 0) throw new Fail(NOT_FOUND, "no such training");
        return ok(out);
    }

    private MockResponse joined(Req r) {
        Accounts.User u = user(r, true);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : u.joined.entrySet()) {
            JsonObject t = catalogue.training(e.getKey(), r.origin, new HashSet<>(), null);
            list.add(obj("categoryCode", Catalogue.str(t, "categoryCode"), "trainName", Catalogue.str(t, "trainName"),
                    "trainId", e.getKey(), "recordId", Catalogue.str(e.getValue(), "recordId"), "isSyn", true));
        }
        return ok(obj("list", list, "timestamp", System.currentTimeMillis()));
    }

    // ---- catalogue ----

    /** A training instance with what the user has done of it and whether they joined it. */
    private JsonObject train(String id, Req r, Accounts.User u, JsonArray weeks) {
        Set<Integer> done = new HashSet<>();
        long last = 0;
        if (u != null) {
            for (JsonObject record : u.records("train")) {
                if (!id.equals(Catalogue.str(record, "trainCode"))) continue;
                if (!record.has("isCompleted") || record.get("isCompleted").getAsBoolean()) done.add(record.get("courseIndex").getAsInt());
                last = Math.max(last, record.get("date").getAsLong());
            }
        }
        JsonObject t = catalogue.training(id, r.origin, done, weeks);
        if (t == null) return null;
        JsonObject joined = u == null ? null : u.joined.get(id);
        t.addProperty("isJoin", joined != null);
        t.addProperty("recordId", joined == null ? "" : Catalogue.str(joined, "recordId"));
        t.addProperty("joinTime", joined == null ? 0 : joined.get("joinTime").getAsLong());
        t.addProperty("lastTrainTime", last);
        return t;
    }

    private String gender(Req r, Accounts.User u) {
        return Catalogue.gender(r.str("gender").isEmpty() ? profile(u, "gender", "male") : r.str("gender"));
    }

    private String grade(Req r, Accounts.User u) {
        return catalogue.grade(r.str("grade").isEmpty() ? profile(u, "grade", "junior") : r.str("grade"));
    }

    /** The instance of a template the user follows: the one they joined, else the one at their grade. */
    private String instanceOf(String template, Req r, Accounts.User u) {
        if (u != null) {
            if (u.activeTrainId.startsWith(template + "_") && u.joined.containsKey(u.activeTrainId)) return u.activeTrainId;
            for (String id : u.joined.keySet()) if (id.startsWith(template + "_")) return id;
        }
        return Catalogue.instance(template, grade(r, u), gender(r, u));
    }

    /** The training the user follows in a category, or null when the catalogue has none. */
    private String plan(String category, Req r, Accounts.User u) {
        String template = catalogue.template(category);
        return template == null ? null : instanceOf(template, r, u);
    }

    private MockResponse home(Req r) {
        Accounts.User u = user(r, false);
        if (r.str("gender").isEmpty() && profile(u, "gender", "").isEmpty()) throw new Fail(NO_GENDER, "gender missing");
        String category = r.str("categoryCode");
        if (category.isEmpty()) category = profile(u, "categoryCode", "");
        if (category.isEmpty() && u != null && !u.activeTrainId.isEmpty()) category = Catalogue.str(catalogue.training(u.activeTrainId, r.origin, new HashSet<>(), null), "categoryCode");
        if (category.isEmpty()) category = "train_weight";
        String id = plan(category, r, u);
        if (id == null) throw new Fail(NOT_FOUND, "no training for " + category);
        JsonArray weeks = new JsonArray();
        JsonObject home = train(id, r, u, weeks);
        home.remove("courseList");
        home.add("groupList", weeks);
        JsonArray list = new JsonArray();
        list.add(home);
        return ok(obj("list", list));
    }

    private MockResponse splash(Req r) {
        JsonArray infos = new JsonArray();
        int i = 0;
        for (JsonElement slogan : catalogue.data.getAsJsonArray("splash")) {
            String path = "splash/splash_" + (++i) + ".png";
            infos.add(obj("key", "splash_" + i, "slogan", slogan.getAsString(), "url", Catalogue.media(r.origin, path),
                    "md5", Media.md5(Media.file(path))));
        }
        JsonArray items = new JsonArray();
        items.add(obj("title", "splash", "code", "splash", "icon", "", "scope", "all", "list", infos));
        return ok(obj("title", "splash", "type", "splash", "icon", "", "items", items));
    }

    private MockResponse trainDetail(Req r) {
        Accounts.User u = user(r, false);
        String id = catalogue.resolveTraining(r.str("trainId", "trainCode"), grade(r, u), gender(r, u));
        JsonObject t = id == null ? null : train(id, r, u, null);
        if (t == null) throw new Fail(NOT_FOUND, "no such training: " + r.str("trainId", "trainCode"));
        return ok(t);
    }

    private MockResponse trainDetails(Req r) {
        Accounts.User u = user(r, false);
        JsonObject out = new JsonObject();
        for (String id : r.url.queryParameterValues("trainIds")) {
            String instance = catalogue.resolveTraining(id, grade(r, u), gender(r, u));
            if (instance != null) out.add(id, train(instance, r, u, null));
        }
        return ok(out);
    }

    private MockResponse courseDetail(Req r) {
        JsonObject course = catalogue.course(r.str("courseCode"), r.origin);
        if (course == null) throw new Fail(NOT_FOUND, "no such course: " + r.str("courseCode"));
        int users = 0;
        int done = 0;
        float calories = 0;
        for (Accounts.User u : accounts.byOpenid.values()) {
            boolean did = false;
            for (JsonObject record : u.records("train")) {
                if (!r.str("courseCode").equals(Catalogue.str(record, "courseCode"))) continue;
                did = true;
                done++;
                calories += record.has("calories") ? record.get("calories").getAsFloat() : 0;
            }
            if (did) users++;
        }
        course.addProperty("historyUsersCnt", users);
        course.addProperty("historyAvgCalories", done == 0 ? 0 : calories / done);
        return ok(course);
    }

    private MockResponse actionList(Req r) {
        return ok(obj("list", catalogue.actionList(r.str("gender"), r.origin), "timestamp", System.currentTimeMillis()));
    }

    /** Per category, the trainings at the grade the user's evaluation (sent, else latest stored) gives it. */
    private MockResponse recommend(Req r) {
        Accounts.User u = user(r, false);
        JsonObject evaluation = r.body.has("evaluations") && r.body.get("evaluations").isJsonObject() ? r.body.getAsJsonObject("evaluations") : r.body;
        if (u != null && !u.records("evaluation").isEmpty() && catalogue.categories().stream().noneMatch(evaluation::has)) {
            JsonObject latest = Collections.max(u.records("evaluation"), Comparator.comparingLong(o -> o.get("createTime").getAsLong()));
            if (latest.has("evaluations")) evaluation = latest.getAsJsonObject("evaluations");
        }
        JsonArray list = new JsonArray();
        for (String category : catalogue.categories()) {
            String grade = evaluation.has(category) ? catalogue.grade(evaluation.get(category).getAsString()) : grade(r, u);
            JsonArray trains = new JsonArray();
            String template = catalogue.template(category);
            if (template != null) trains.add(train(Catalogue.instance(template, grade, gender(r, u)), r, u, null));
            list.add(obj("categoryName", catalogue.categoryName(category), "categoryCode", category, "trainList", trains));
        }
        return ok(obj("list", list));
    }

    /** The discovery page for the gender and grade sent, from the modules of the catalogue. */
    private MockResponse discovery(Req r) {
        Accounts.User u = user(r, false);
        String gender = gender(r, u);
        JsonArray modules = new JsonArray();
        int id = 0;
        for (JsonElement m : catalogue.data.getAsJsonArray("discovery")) {
            JsonObject module = m.getAsJsonObject();
            String type = Catalogue.str(module, "type");
            JsonArray items = new JsonArray();
            JsonArray elements = new JsonArray();
            if (type.equals("banner") || type.equals("recommend")) {
                for (JsonElement t : module.getAsJsonArray("trains")) {
                    String template = t.getAsString();
                    String instance = instanceOf(template, r, u);
                    JsonObject train = train(instance, r, u, null);
                    JsonArray ids = new JsonArray();
                    ids.add(instance);
                    JsonObject config = type.equals("banner")
                            ? obj("actionCount", train.getAsJsonArray("courseList").get(0).getAsJsonObject().get("actionCount"),
                                  "minutes", train.getAsJsonArray("courseList").get(0).getAsJsonObject().get("minutes"), "trainId", instance, "trainIdList", ids)
                            : obj("gender", gender, "bgColor", "#FFF3E0", "recordId", Catalogue.str(train, "recordId"),
                                  "trainIdFormat", template + "_{grade}_" + gender, "categoryCode", Catalogue.str(train, "categoryCode"),
                                  "noJoinImg", Catalogue.media(r.origin, "train/" + template + "_nojoin.png"),
                                  "oneJoinImg", Catalogue.media(r.origin, "train/" + template + "_onejoin.png"),
                                  "joinImg", Catalogue.media(r.origin, "train/" + template + "_join.png"),
                                  "needGrade", true, "courseCount", train.get("courseCount"), "filterNoticeIndex", new JsonArray(), "trainVo", train);
                    elements.add(obj("id", ++id, "bannerTitle", type.equals("banner") ? Catalogue.str(module, "title") : Catalogue.str(train, "trainName"),
                            "bannerDesc", type.equals("banner") ? Catalogue.str(module, "desc") : Catalogue.str(train, "slogan"),
                            "bannerUrl", Catalogue.str(train, "trainBanner1"), "config", config));
                }
                items.add(obj("title", Catalogue.str(module, "title"), "code", Catalogue.str(module, "code"), "icon", "", "scope", "", "list", elements));
            } else if (type.equals("block")) {
                for (JsonElement c : module.getAsJsonArray("categories")) {
                    String category = c.getAsString();
                    String instance = plan(category, r, u);
                    JsonArray ids = new JsonArray();
                    ids.add(instance);
                    elements.add(obj("id", ++id, "bannerTitle", catalogue.categoryName(category), "bannerDesc", "", "bannerUrl", catalogue.categoryName(category),
                            "config", obj("categoryCode", category, "trainId", instance, "trainIdList", ids,
                                    "widthImage", Catalogue.media(r.origin, "category/" + category + "_wide.png"),
                                    "heightImage", Catalogue.media(r.origin, "category/" + category + "_tall.png"))));
                }
                items.add(obj("title", Catalogue.str(module, "title"), "code", Catalogue.str(module, "code"), "icon", "", "scope", "", "list", elements));
            } else if (type.equals("list")) {
                for (JsonElement g : module.getAsJsonArray("groups")) {
                    JsonArray groupElements = new JsonArray();
                    JsonArray colors = g.getAsJsonObject().getAsJsonArray("colors");
                    int i = 0;
                    for (JsonElement t : g.getAsJsonObject().getAsJsonArray("trains")) {
                        String instance = instanceOf(t.getAsString(), r, u);
                        JsonObject train = train(instance, r, u, null);
                        groupElements.add(obj("id", ++id, "bannerTitle", Catalogue.str(train, "trainName"), "bannerDesc", Catalogue.str(train, "slogan"),
                                "bannerUrl", Catalogue.str(train, "trainIcon"),
                                "config", obj("bgColor", colors.get(i++ % colors.size()).getAsString(), "gender", gender, "trainId", instance, "trainVo", train)));
                    }
                    items.add(obj("title", Catalogue.str(g, "title"), "code", Catalogue.str(module, "code"), "icon", "", "scope", "", "list", groupElements));
                }
            }
            modules.add(obj("type", type, "title", Catalogue.str(module, "title"), "code", Catalogue.str(module, "code"), "items", items));
        }
        return ok(obj("items", modules));
    }

    /** The resource package for the version sent: the whole zip when it is older than the catalogue's. */
    private MockResponse resources(Req r) {
        long latest = catalogue.data.get("resVersion").getAsLong();
        String lan = r.str("lan").isEmpty() ? "en" : r.str("lan");
        JsonObject zipObj = obj("size", 0, "lan", lan, "version", latest, "url", "", "md5", "");
        if (r.num("version", 0) < latest) {
            if (zip == null) zip = Media.zip(catalogue.resources());
            zipObj = obj("size", zip.length, "lan", lan, "version", latest, "url", r.origin + "/res/Res-" + latest + ".zip", "md5", Media.md5(zip));
        }
        return ok(obj("zipObj", zipObj, "version", latest, "updateList", new JsonArray()));
    }

    private MockResponse share(Req r) {
        shares.add(r.body.deepCopy());
        return ok(obj("url", r.origin + "/share/" + shares.size()));
    }

    /** Compares the versionCode sent with the latest release of the catalogue. */
    private MockResponse appCheck(Req r) {
        long version = r.num("versionCode", r.num("version", -1));
        if (version < 0) throw new Fail(BAD_REQUEST, "versionCode missing");
        JsonObject release = catalogue.data.getAsJsonObject("release");
        long latest = release.get("versionCode").getAsLong();
        boolean update = version < latest;
        boolean force = update && version <= release.get("forceBelow").getAsLong();
        return ok(obj("hasUpdate", update, "force", force, "remind", update && !force, "versionCode", latest,
                "versionName", Catalogue.str(release, "versionName"), "releaseNode", update ? Catalogue.str(release, "note") : "",
                "type", Catalogue.str(release, "type"), "url", Catalogue.str(release, "url"), "size", 0, "md5", ""));
    }

    private MockResponse feedback(Req r) {
        String content = r.str("feedbackContent", "content");
        if (content.isEmpty()) throw new Fail(BAD_REQUEST, "feedbackContent is empty");
        if (content.length() > 200) throw new Fail(BAD_REQUEST, "feedbackContent is longer than 200 characters");
        JsonObject received = r.body.deepCopy();
        received.add("files", r.files);
        feedback.add(received);
        return ok(obj("code", "0", "msg", "feedback " + feedback.size() + " received"));
    }

    /** The files answers point at: media, the resource zip, shared results and course documents. */
    private MockResponse file(Req r) {
        if (!r.method.equals("GET")) return text(405, "GET only");
        byte[] body = null;
        String type = "application/octet-stream";
        if (r.path.startsWith("/media/")) {
            body = Media.file(r.path.substring(7));
            type = r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".mp3") ? "audio/mpeg" : "video/mp4";
        } else if (r.path.equals("/res/Res-" + catalogue.data.get("resVersion").getAsLong() + ".zip")) {
            if (zip == null) zip = Media.zip(catalogue.resources());
            body = zip;
            type = "application/zip";
        } else if (r.path.startsWith("/share/") || r.path.startsWith("/doc/")) {
            String html = r.path.startsWith("/share/") ? sharePage(r.path.substring(7)) : catalogue.document(r.path.substring(5).replace(".html", ""));
            if (html != null) {
                body = html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        }
        if (body == null) return text(404, "not found: " + r.path);
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }

    private String sharePage(String number) {
        int n = number.matches("\\d+") ? Integer.parseInt(number) : 0;
        if (n < 1 || n > shares.size()) return null;
        JsonObject s = shares.get(n - 1);
        return "<html><body><h1>" + Catalogue.str(s, "courseName") + " " + Catalogue.str(s, "courseIndexName") + "</h1><p>"
                + Catalogue.str(s, "action") + " actions, " + Catalogue.str(s, "duration") + " s, "
                + Catalogue.str(s, "calories") + " kcal</p></body></html>";
    }
}
