// Stand-in for com.geekdroid.common.componet.retrofit.RxUtils of the app's base library (geekdroid common):
// the rx 1 transformers the requests are composed with (error, empty data, schedulers, activity lifecycle).
package com.geekdroid.common.componet.retrofit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class RxUtils {

    /**
     * A reply that is not a success becomes a ServerException with its code and message.
     */
    public static <T> Observable.Transformer<IResponse<T>, IResponse<T>> rxErrorHelper() {
        return new Observable.Transformer<IResponse<T>, IResponse<T>>() {
            @Override
            public Observable<IResponse<T>> call(Observable<IResponse<T>> source) {
                return source.map(new Func1<IResponse<T>, IResponse<T>>() {
                    @Override
                    public IResponse<T> call(IResponse<T> response) {
                        if (!response.isSuccess()) {
                            throw new ServerException(response.getCode(), response.getMessage());
                        }
                        return response;
                    }
                });
            }
        };
    }

    /**
     * Emits the reply's data; null data becomes an empty-data error carrying the reply's code and message.
     */
    public static <T> Observable.Transformer<IResponse<T>, T> rxEmptyHelper() {
        return new Observable.Transformer<IResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<IResponse<T>> source) {
                return source.map(new Func1<IResponse<T>, T>() {
                    @Override
                    public T call(IResponse<T> response) {
                        if (response.getContent() == null) {
                            throw new EmptyDataException(response.getCode(), response.getMessage());
                        }
                        return response.getContent();
                    }
                });
            }
        };
    }

    /**
     * Subscribes on the IO scheduler and delivers on the Android main thread.
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Ends the stream (completes it) when the given activity is destroyed; other contexts leave it as it is.
     */
    public static <T> Observable.Transformer<T, T> binToLifecycle(final Context context) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                if (!(context instanceof Activity) || ((Activity) context).getApplication() == null) {
                    return source;
                }
                return source.takeUntil(destroyed((Activity) context));
            }
        };
    }

    private static Observable<Activity> destroyed(final Activity activity) {
        return Observable.create(new Observable.OnSubscribe<Activity>() {
            @Override
            public void call(final Subscriber<? super Activity> subscriber) {
                if (activity.isDestroyed()) {
                    subscriber.onNext(activity);
                    return;
                }
                final Application application = activity.getApplication();
                final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) {
                            subscriber.onNext(a);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }
                };
                application.registerActivityLifecycleCallbacks(callbacks);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        application.unregisterActivityLifecycleCallbacks(callbacks);
                    }
                }));
            }
        });
    }

    /**
     * A success reply without data; SimpleToastSubscriber hands it to onEmptyError.
     */
    static class EmptyDataException extends RuntimeException {

        final int code;

        EmptyDataException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
