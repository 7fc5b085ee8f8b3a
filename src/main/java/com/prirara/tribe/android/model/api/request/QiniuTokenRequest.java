package com.prirara.tribe.android.model.api.request;

/**
 * Body of POST images/signature: the extension of the file to upload.
 */
public class QiniuTokenRequest {

    public String fileExtension;

    public QiniuTokenRequest(String fileExtension) {
        this.fileExtension = fileExtension;
    }
}
