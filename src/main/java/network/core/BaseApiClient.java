package network.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the sign-in HTTP clients (LoginClient for the login host, auth.network.ApiClient for
 * Google's): an OkHttp client and a Retrofit on it that subclasses copy with their own host. Replies
 * declared as String are read as text, all others through Gson.
 */
public class BaseApiClient {

    public OkHttpClient okHttpClient;

    public Retrofit retrofit;

    public BaseApiClient() {
        okHttpClient = new OkHttpClient.Builder().build();
        // Every subclass sets its own host; this one only completes the builder.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://login.example/")
                .client(okHttpClient)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return type == String.class ? ResponseBody::string : null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
