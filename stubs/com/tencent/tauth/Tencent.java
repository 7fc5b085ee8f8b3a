// Stand-in for the QQ SDK's entry point (com.tencent.tauth.Tencent). No QQ app exists here: a share
// is recorded (lastShareParams, so a test can check the title and link that reached it) and the
// listener is told it completed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** The parameters of the last shareToQQ call. */
    public static volatile Bundle lastShareParams;

    public final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShareParams = new Bundle(params);
        if (listener != null) {
            // Unlike the real SDK, onComplete runs here before shareToQQ returns.
            listener.onComplete(lastShareParams);
        }
    }

    /** Results come straight from shareToQQ, so no activity result belongs to this SDK. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
