package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply body read as a JSON object; throws JSONException when the text is not one.
 */
public class JsonWrapper extends JSONObject {

    public JsonWrapper(String json) throws JSONException {
        super(json);
    }
}
