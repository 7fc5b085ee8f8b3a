package com.prirara.tribe.android.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.prirara.tribe.android.model.api.response.ErrorModel;

import retrofit2.HttpException;

/**
 * Turns a failed request into the text shown to the user: the server's error message when the
 * answer carries one (an ErrorModel body), otherwise the exception's own message.
 */
public class ErrorMessageUtil {

    public static String getErrorMessage(Throwable throwable) {
        if (throwable == null) {
            // A null throwable gives a null message.
            return null;
        }
        // Only HTTP failures can carry an ErrorModel body. Other throwables go straight to their
        // own message.
        if (throwable instanceof HttpException) {
            try {
                retrofit2.Response<?> response = ((HttpException) throwable).response();
                if (response != null && response.errorBody() != null) {
                    ErrorModel error = new Gson().fromJson(response.errorBody().string(), ErrorModel.class);
                    // An empty server message counts as no message.
                    if (error != null && !TextUtils.isEmpty(error.message)) {
                        return error.message;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // This can be null.
        return throwable.getMessage();
    }

    public static String parseErrorMessage(Throwable throwable) {
        return getErrorMessage(throwable);
    }

    /** The message with the prefix in front; either one alone when the other is empty. */
    public static String getErrorMessageWithPrefix(Throwable throwable, String prefix) {
        String message = getErrorMessage(throwable);
        if (TextUtils.isEmpty(message)) {
            return prefix;
        }
        if (TextUtils.isEmpty(prefix)) {
            return message;
        }
        // For example, "Upload failed" and "timeout" give "Upload failed: timeout". When both are
        // empty, the prefix is returned as it is.
        return prefix + ": " + message;
    }
}
