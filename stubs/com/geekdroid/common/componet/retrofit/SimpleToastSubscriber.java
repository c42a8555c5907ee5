// Stand-in for com.geekdroid.common.componet.retrofit.SimpleToastSubscriber of the app's base library (geekdroid common):
// an rx Subscriber that sorts a request's failure into empty data, a server error, or a network/HTTP failure.
package com.geekdroid.common.componet.retrofit;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

public abstract class SimpleToastSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "SimpleToastSubscriber";

    /**
     * Whether an HTTP status is an ordinary failure; one that is not gets logged with its stack trace.
     */
    public boolean isNormalError(int code) {
        return true;
    }

    /**
     * A server error (its code and message) or a network/HTTP failure (its code and a short text).
     */
    public abstract void onError(int code, String msg);

    /**
     * A success reply without data.
     */
    public void onEmptyError(int code, String msg) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RxUtils.EmptyDataException) {
            onEmptyError(((RxUtils.EmptyDataException) e).code, e.getMessage());
        } else if (e instanceof ServerException) {
            onError(((ServerException) e).code, e.getMessage());
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (!isNormalError(code)) {
                Log.e(TAG, "HTTP " + code, e);
            }
            onError(code, "服务器异常(" + code + ")");
        } else if (e instanceof SocketTimeoutException) {
            onError(-1, "网络连接超时");
        } else if (e instanceof IOException) {
            onError(-1, "网络连接失败");
        } else {
            Log.e(TAG, "request failed", e);
            onError(-1, "请求失败");
        }
    }

    @Override
    public void onCompleted() {
    }
}
