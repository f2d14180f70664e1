package app.fitness.data;

import android.content.Context;

import com.ralrilor.app.fitness.arms.http.CacheProviderSource;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The global HTTP handler of the app's API client. Requests are signed and tokens refreshed by
 * the client's interceptors (AuthInterceptor), so requests and responses pass through unchanged.
 */
public class ApiInterceptor implements CacheProviderSource {

  public ApiInterceptor(Context context) {
  }

  @Override
  public Response onHttpResultResponse(String body, Interceptor.Chain chain, Response response) {
    return response;
  }

  @Override
  public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
    return request;
  }
}
