/*
 * Carries Qiniu's upload error text as an Exception message.
 */
package com.prirara.tribe.android.util.qiniu.exception;

public class QiniuException extends Exception {
    public QiniuException(String error) {
        super(error);
    }
}
