package com.prirara.tribe.android.util.rx;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.ContentView;
import com.prirara.tribe.android.module.base.view.ListView;
import com.prirara.tribe.android.module.base.view.LoadingView;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.util.rx.compose.DialogTransformer;
import com.prirara.tribe.android.util.rx.compose.ErrorLogTransformer;
import com.prirara.tribe.android.util.rx.compose.ErrorTransformer;
import com.prirara.tribe.android.util.rx.compose.IdentityTransformer;
import com.prirara.tribe.android.util.rx.compose.IoMainTransformer;
import com.prirara.tribe.android.util.rx.compose.LoadingTransformer;
import com.prirara.tribe.android.util.rx.compose.ProgressTransformer;
import com.prirara.tribe.android.util.rx.compose.RequestTransformer;
import com.prirara.tribe.android.util.rx.compose.api.ThreadTransformer;
import com.prirara.tribe.android.util.rx.compose.impl.FlowSchedulerTransformer;
import com.prirara.tribe.android.util.rx.compose.impl.SchedulerTransformer;
import com.prirara.tribe.android.util.rx.compose.impl.SharedSchedulerTransformer;
import com.prirara.tribe.android.util.rx.compose.impl.SimpleSchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.List;

public class RxTransformers {

    /**
     * Subscribes on the io scheduler and delivers results on the Android main thread.
     */
    public static <T> ThreadTransformer<T> ioToMain() {
        return new IoMainTransformer<>();
    }

    /**
     * Notifies the controller when a {@link io.reactivex.Observable} is subscribed and again when it terminates.
     *
     * @param loadingController - the view controller to notify
     */
    public static <T> ThreadTransformer<T> loading(@NonNull MvpView loadingController) {
        return new LoadingTransformer<>(loadingController);
    }

    /**
     * Shows the content when a {@link io.reactivex.Observable} is subscribed and hides it when it terminates.
     *
     * @param dialogController - the view controller that will show and hide the content
     */
    public static <T> ThreadTransformer<T> withProgressDialog(@NonNull ContentView dialogController) {
        return new DialogTransformer<>(dialogController);
    }

    /**
     * Shows progress when a {@link io.reactivex.Observable} subscribes for tasks and hides the progress when finish.
     *
     * @param progressListener - the view controller that will show and hide the progress
     */
    public static <T> ThreadTransformer<T> withProgress(@NonNull LoadingView progressListener) {
        return new ProgressTransformer<>(progressListener);
    }

    /**
     * Passes an error thrown by a {@link io.reactivex.Observable} to the controller together with errorTag.
     *
     * @param errorController - the controller that handles the error
     * @param errorTag        - the tag passed along with the error
     */
    public static <T> ThreadTransformer<T> withErrorTag(@NonNull MvpView errorController, String errorTag) {
        return new ErrorTransformer<>(errorController, errorTag);
    }

    /**
     * Same as {@link #withErrorTag(MvpView, String)} with a null tag.
     *
     * @param errorController - the controller that handles the error
     */
    public static <T> ThreadTransformer<T> withErrorToast(@NonNull MvpView errorController) {
        return withErrorTag(errorController, null);
    }

    /**
     * Swallows errors without logging them.
     */
    public static <T> ThreadTransformer<T> withoutErrorLog() {
        return withErrorLog(false);
    }

    /**
     * Swallows an error of a {@link io.reactivex.Observable}, completing the stream empty instead.
     *
     * @param logErrors - whether the error is logged first
     */
    public static <T> ThreadTransformer<T> withErrorLog(boolean logErrors) {
        return new ErrorLogTransformer<T>(logErrors);
    }

    public static <T> ThreadTransformer<T> withRequest(@NonNull ListView requestController) {
        return new RequestTransformer<>(requestController);
    }

    /**
     * Flattens every emitted list into one list sorted by natural order; the result appears only
     * when upstream completes, so an endless upstream never emits.
     */
    public static <T> ObservableTransformer<List<T>, List<T>> sortedFlatten() {
        return listFlowable -> listFlowable
                .flatMap(new Function<List<T>, ObservableSource<T>>() {

                    @Override
                    public ObservableSource<T> apply(List<T> list) throws Exception {
                        return fromList(list);
                    }

                    // Raw List lets fromIterable accept the list without a generic cast; elements
                    // must be Comparable or toSortedList fails at runtime.
                    public ObservableSource<T> fromList(List list) throws Exception {
                        return Observable.fromIterable(list);
                    }

                })
                .toSortedList()
                .toObservable();
    }

    /**
     * Returns upstream unchanged, for call sites that need a transformer but want no effect.
     */
    public static <T> ThreadTransformer<T> identity() {
        return new IdentityTransformer<>();
    }

    /**
     * Each of these four wraps the controller in a different transformer; pick by the class named,
     * not by the method name.
     */
    public static <T> ThreadTransformer<T> withLoadingOnMain(@NonNull MvpView loadingController) {
        return new SharedSchedulerTransformer<>(loadingController);
    }

    public static <T> ThreadTransformer<T> withLoadingOnIo(@NonNull MvpView loadingController) {
        return new SchedulerTransformer<>(loadingController);
    }

    public static <T> ThreadTransformer<T> withLoadingDelayed(@NonNull MvpView loadingController) {
        return new SimpleSchedulerTransformer<>(loadingController);
    }

    public static <T> ThreadTransformer<T> withLoadingFinally(@NonNull MvpView loadingController) {
        return new FlowSchedulerTransformer<>(loadingController);
    }

}
