/*
 * Uploads a local file to Qiniu storage as an Rx stream. upload first asks the app's API for a key
 * and token for the file's extension, then puts the file through one shared UploadManager. It
 * emits progress results and then a final success result whose url is the media base URL plus the
 * key. A per-call UploadState flag ties Rx disposal to the SDK: disposing or ending the stream
 * sets it, and the SDK's cancellation signal polls it. uploadUrl narrows the stream to the first
 * successful URL.
 */
package com.prirara.tribe.android.util.qiniu;

import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.client.ApiConfig;
import com.prirara.tribe.android.model.api.request.QiniuTokenRequest;
import com.prirara.tribe.android.model.api.response.QiniuToken;
import com.prirara.tribe.android.util.FileUtils;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.qiniu.exception.QiniuException;
import com.prirara.tribe.android.util.qiniu.model.UploadResult;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.json.JSONObject;

public class QiniuUploader {

    private static final String TAG = QiniuUploader.class.getSimpleName();

    /**
     * Shared by the emitter's cancellable, doFinally and the SDK's cancellation signal. It is
     * never reset, so each upload call creates its own instance.
     */
    private static final class UploadState {
        private boolean cancelled;
    }

    /**
     * Static-only utility; the constructor throws even if it is reached by reflection.
     */
    private QiniuUploader() {
        throw new AssertionError("no instance.");
    }

    /**
     * Emits progress events and then one success event. LATEST backpressure keeps only the newest
     * pending event for a slow consumer. doFinally raises the cancel flag on completion, error or
     * cancellation, so the SDK stops any transfer still running.
     */
    public static Flowable<UploadResult> upload(String filePath) {
        final UploadState state = new UploadState();
        // The token request sends only the file extension. The returned key both names the stored
        // object and forms the result URL.
        return ApiClient.getApi().qiniuToken(new QiniuTokenRequest(FileUtils.getFileExtension(filePath)))
                .flatMap(new Function<QiniuToken, ObservableSource<UploadResult>>() {
                    @Override
                    public ObservableSource<UploadResult> apply(QiniuToken qiniuToken) throws Exception {
                        return Observable.create(emitter -> {
                            // Disposing this inner Observable sets the flag, which the
                            // UpCancellationSignal below reports to the SDK.
                            emitter.setCancellable(() -> state.cancelled = true);
                            UploadManagerHolder.uploadManager.put(filePath, qiniuToken.key, qiniuToken.token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject object) {
                                    // Results are emitted only while a subscriber is attached;
                                    // after disposal the callback is dropped silently.
                                    if (info.isOK()) {
                                        if (!emitter.isDisposed()) {
                                            LogUtil.d(TAG, "success: " + key);
                                            UploadResult result = new UploadResult();
                                            result.success = true;
                                            result.url = ApiConfig.getMediaUrl() + key;
                                            // This final event is the only one with success true
                                            // and progress 1.
                                            result.progress = 1f;
                                            emitter.onNext(result);
                                            emitter.onComplete();
                                        }
                                    } else {
                                        if (!emitter.isDisposed()) {
                                            // A failure ends the stream with a QiniuException
                                            // carrying the SDK's error text.
                                            QiniuException e = new QiniuException(info.error);
                                            emitter.onError(e);
                                            LogUtil.e(TAG, e);
                                        }
                                    }
                                }
                            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                @Override
                                public void progress(String key, double percent) {
                                    // Progress events carry success false and the SDK's fraction
                                    // as progress. Their url is already the final URL.
                                    LogUtil.d(TAG, "percent: " + percent);
                                    if (!emitter.isDisposed()) {
                                        UploadResult result = new UploadResult();
                                        result.success = false;
                                        result.url = ApiConfig.getMediaUrl() + key;
                                        result.progress = (float) percent;
                                        emitter.onNext(result);
                                    }
                                }
                            }, new UpCancellationSignal() {
                                @Override
                                public boolean isCancelled() {
                                    // Polled by the SDK; it becomes true once the subscriber
                                    // disposes or the stream ends.
                                    return state.cancelled;
                                }
                            }));
                        });
                    }
                })
                .toFlowable(BackpressureStrategy.LATEST)
                .doFinally(() -> state.cancelled = true);
    }

    /**
     * Skips progress events and emits the URL of the first success, then completes. Errors from
     * the upload pass through unchanged.
     */
    public static Observable<String> uploadUrl(String filePath) {
        return upload(filePath)
                .filter((Predicate<UploadResult>) result -> result.success)
                .take(1L)
                .map(result -> result.url)
                .toObservable();
    }

    /**
     * The manager is created on first use, and that single instance serves every later upload.
     */
    private static final class UploadManagerHolder {
        private static final UploadManager uploadManager = new UploadManager(buildConfiguration());
    }

    /**
     * The upload host is the setting {@link ApiConfig#UPLOAD_URL_PROPERTY} (host[:port], or a URL
     * with http/https); without it the SDK's own zone is used.
     */
    private static Configuration buildConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        String uploadHost = ApiConfig.getUploadUrl();
        if (uploadHost != null && !uploadHost.isEmpty()) {
            builder.useHttps(uploadHost.startsWith("https://"));
            builder.zone(new FixedZone(new String[]{uploadHost.replaceFirst("^https?://", "").replaceFirst("/+$", "")}));
        }
        return builder.build();
    }
}
