package com.prirara.tribe.android.util.share;

import com.prirara.tribe.android.util.ToastUtils;
import com.tencent.tauth.IUiListener;

/**
 * Shows the outcome of a QQ share (the same messages as the WeChat share result).
 */
public class ShareUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        ToastUtils.showShortText("分享成功");
    }

    @Override
    public void onError(int code, String message) {
        // The QQ SDK's message is shown as given.
        ToastUtils.showShortText(message);
    }

    @Override
    public void onCancel() {
        ToastUtils.showShortText("分享取消");
    }
}
