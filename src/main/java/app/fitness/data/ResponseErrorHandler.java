/*
 * Logs each error passed to this listener under the "Catch-Error" tag, then sorts it by exception
 * type into network, HTTP status and parsing cases.
 */
package app.fitness.data;

import android.content.Context;
import android.net.ParseException;
import timber.log.Timber;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络错误处理器
 */
public class ResponseErrorHandler implements ResponseErrorListener {

  /**
   * The log call comes before any type check, so every throwable is recorded whichever branch it
   * falls into.
   */
  @Override
  public void handleResponseError(Context context, Throwable t) {
    // 以 "Catch-Error" 标签交给所有已注册的日志树记录
    Timber.tag("Catch-Error").w(t);

    if (t instanceof UnknownHostException) {
      // 网络连接问题
    } else if (t instanceof ConnectException) {
      // 连接失败
    } else if (t instanceof SocketTimeoutException) {
      // 连接超时
    } else if (t instanceof HttpException) {
      HttpException httpException = (HttpException) t;
      // Codes 500, 404, 403 and 307 go to the first branch; any other status, such as 401, reaches
      // the message call.
      if (httpException.code() == 500 || httpException.code() == 404
          || httpException.code() == 403 || httpException.code() == 307) {
        // 这些状态码不做处理
      } else {
        httpException.message();
      }
    } else if (t instanceof JsonParseException || t instanceof ParseException
        || t instanceof JSONException || t instanceof JsonIOException) {
      // 解析错误
    }
  }
}
