/*
 * Lazily creates a single shared client whose inherited Retrofit instance is rebuilt with a
 * configurable base URL.
 */
package auth.network;

import network.core.BaseApiClient;

public class ApiClient extends BaseApiClient {

    public static volatile ApiClient instance;

    public ApiClient() {
        retrofit = retrofit.newBuilder()
                .baseUrl(String.format(System.getProperty("fitness.server", "https://%s"), "www.googleapis.com") + "/")
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field makes the constructed instance visible to
            // other threads.
            synchronized (BaseApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }
}
