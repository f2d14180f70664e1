/*
 * Lazy singleton that rebuilds the inherited OkHttp client and Retrofit instance and points
 * Retrofit at a debug or release login server.
 */
package app.login;

import network.core.BaseApiClient;

import app.splash.animation.CoroutineUtils;

public class LoginClient extends BaseApiClient {

    public static volatile LoginClient instance;

    public LoginClient(){
        okHttpClient = okHttpClient.newBuilder().build();
        String url = CoroutineUtils.isDebug ? "http://10.8.7.243:8100/" : String.format(System.getProperty("fitness.server", "https://%s"), "login.example");
        // Replies reach the callbacks on the main thread, as Retrofit's Android default does.
        retrofit = retrofit.newBuilder().baseUrl(url).client(okHttpClient).callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post).build();
        System.out.println("\tLoginConfig\t"
                +CoroutineUtils.isDebug+"\tbaseUrl\t"+url);
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static LoginClient getInstance(){
        if(instance == null){
            synchronized (LoginClient.class){
                if(instance == null){
                    instance = new LoginClient();
                }
            }
        }
        return instance;
    }

}
