/*
 * Builds click streams for a View that either drop quick repeats or fire only after a run of quick
 * taps. Each call wraps a new RxView click Observable.
 */
package com.prirara.tribe.android.util.rx;

import android.support.annotation.NonNull;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Timed;

import java.util.concurrent.TimeUnit;

public class ViewThrottle {



    /**
     * Passes a click, then drops all clicks for 300 ms after it.
     */
    public static Observable<Object> throttleClicks(@NonNull View view) {
        return RxView.clicks(view)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    public static Observable<Object> throttleRapidClicks(View view) {
        return throttleCounted(view, 300, 2); //double tap
    }

    public static Observable<Object> throttleClicksCount(View view, int count){
        return throttleCounted(view, 300,  count);
    }

    // Emits once a click is followed by enough further clicks, each within millis of the previous one.
    public static Observable<Object> throttleCounted(View view, final long millis, final int limit) {

        // Example with millis 300 and limit 2: clicks at 0, 200 and 450 ms count 1, 2 and 3. The
        // 200 ms click is emitted. The 450 ms click passes the filter but falls inside the final
        // 300 ms throttle window. A gap longer than millis resets the count to 1.
        return RxView.clicks(view)
                .map(v -> 1)
                .timestamp()
                .scan((accumulated, next) -> next.time() - accumulated.time() <= millis ?
                        new Timed<>(accumulated.value() + next.value(), next.time(), TimeUnit.MILLISECONDS) :
                        new Timed<>(1, next.time(), TimeUnit.MILLISECONDS)
                )
                .map(Timed::value)
                .filter(integer -> integer >= limit)
                .map(v -> new Object())
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }



}
