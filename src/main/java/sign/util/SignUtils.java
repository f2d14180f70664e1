package sign.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signatures for the API host (AuthInterceptor writes them into a body's sign field).
 */
public final class SignUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private SignUtils() {
    }

    /**
     * HMAC-SHA256 under the secret of the key followed by the data (a token), as lowercase hex.
     * A null key or data counts as empty, as in TokenService.signParams; null when the platform
     * has no HMAC-SHA256.
     */
    public static String sign(String key, String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(((key == null ? "" : key) + (data == null ? "" : data)).getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                hex[2 * i] = HEX_DIGITS[(digest[i] >>> 4) & 0xf];
                hex[2 * i + 1] = HEX_DIGITS[digest[i] & 0xf];
            }
            return new String(hex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
