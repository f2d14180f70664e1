package app.net;

import okhttp3.MediaType;

public final class NetConstants {

    /** The type of the JSON bodies sent to the login host. */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");

    private NetConstants() {
    }
}
