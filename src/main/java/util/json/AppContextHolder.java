package util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one field of a JSON object given as text (the login server's {"code", "msg", "data"}
 * wrapper). A null or malformed body, or a missing field, gives the default.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static int optInt(String json, String key, int defaultValue) {
        JSONObject object = parse(json);
        return object == null ? defaultValue : object.optInt(key, defaultValue);
    }

    public static String optString(String json, String key, String defaultValue) {
        JSONObject object = parse(json);
        return object == null ? defaultValue : object.optString(key, defaultValue);
    }

    private static JSONObject parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
