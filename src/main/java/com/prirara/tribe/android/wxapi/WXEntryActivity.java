/*
 * Receives results from the WeChat SDK. It hands its launching intent, or any later one, to the
 * application's WeChat API, which calls back onResp. onResp shows a short toast chosen by the
 * response's error code and closes the screen.
 */
package com.prirara.tribe.android.wxapi;

import android.content.Intent;
import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends JalveVanActivity<ViewDataBinding, BasePresenter> implements IWXAPIEventHandler {

    @Override
    protected int getLayoutId() {
        // Returns 0 as the layout id; the activity exists only to receive SDK callbacks, so its
        // view and listener hooks stay empty.
        return 0;
    }

    @Override
    protected void initData() {
        // The intent this activity is started with carries the SDK's response as well; an intent
        // the SDK does not handle leaves nothing to show, so the screen closes.
        if (!JalveVanApplication.getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives later SDK responses here. Unlike initData, an intent the SDK
        // does not handle here leaves the screen open.
        JalveVanApplication.getWxApi().handleIntent(intent, this);
    }

    /**
     * Requests from the SDK are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        // Codes -5 and -4 get their own messages, cancel and success use the SDK's named codes,
        // and any other code falls back to a generic text.
        switch (baseResp.errCode) {
            case -5:
                result = "不支持错误";
                break;
            case -4:
                result = "发送被拒绝";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "分享取消";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            default:
                result = "发送返回";
                break;
        }
        // Every response, successful or not, ends in a toast followed by finish().
        ToastUtils.showShortText(result);
        finish();
    }
}
