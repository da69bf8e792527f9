package cn.daldenix.daldenix.app.utils;

import cn.daldenix.daldenix.app.base.ApiException;
import cn.daldenix.daldenix.app.base.BaseResponse;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava transformers shared by the presenters and the timers.
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread, shows the view's
     * loading state meanwhile, and ends the stream when the view's screen is destroyed.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> view.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(view::hideLoading);
            if (view instanceof ActivityLifecycleable) {
                return observable.compose(RxLifecycleAndroid.bindActivity(((ActivityLifecycleable) view).provideLifecycleSubject()));
            }
            if (view instanceof FragmentLifecycleable) {
                return observable.compose(RxLifecycleAndroid.bindFragment(((FragmentLifecycleable) view).provideLifecycleSubject()));
            }
            return observable;
        };
    }

    /**
     * Unwraps the envelope: a success code passes its data on, any other code fails the stream
     * with ApiException(msg, code). A success without data completes without a value.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> errorDispatch(final IView view) {
        return upstream -> upstream.flatMap(response -> {
            if (!response.isSuccess()) {
                return Observable.error(new ApiException(response.getMsg(), response.getCode()));
            }
            if (response.getData() == null) {
                return Observable.empty();
            }
            return Observable.just(response.getData());
        });
    }

    /**
     * For countdowns and delays: ticks on the computation scheduler, delivered on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
