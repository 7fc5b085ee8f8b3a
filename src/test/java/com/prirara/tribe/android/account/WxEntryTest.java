/*
 * Checks how WXEntryActivity handles share results delivered the way the WeChat SDK delivers them.
 * fromWeChat builds a SendMessageToWX.Resp with a given error code, sends it through MMessageActV2
 * from a context that reports WeChat's package name, and returns the intent that the send started;
 * the test then launches that intent. Each of five error codes must show its paired toast and
 * finish the screen. A plain intent to the activity must finish it without adding a toast.
 */
package com.prirara.tribe.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat reports a share's result by starting WXEntryActivity; the screen toasts the result and closes. */
@RunWith(RobolectricTestRunner.class)
public class WxEntryTest {

    @Test
    public void showsShareResult() {
        // Starts the app and takes the screen it opens first, before any entry intent is launched.
        AppHarness.next(AppHarness.launch());
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED,
                BaseResp.ErrCode.ERR_UNSUPPORT, BaseResp.ErrCode.ERR_SENT_FAILED};
        // Expected toast texts, paired with the codes above by index, so both arrays must keep the
        // same length and order.
        String[] toasts = {"分享成功", "分享取消", "发送被拒绝", "不支持错误", "发送返回"};
        for (int i = 0; i < codes.length; i++) {
            Activity entry = AppHarness.start(fromWeChat(codes[i]));
            assertEquals(WXEntryActivity.class, entry.getClass());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }

        // An intent that does not come from WeChat shows nothing and closes the screen.
        int shown = ShadowToast.shownToastCount();
        Activity stray = AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        assertTrue(stray.isFinishing());
        // The toast count is compared, not the latest text, because the last share toast would
        // still be the latest one.
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    /** The intent WeChat starts: a share response sent through the SDK's message channel from WeChat's package. */
    private static Intent fromWeChat(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response writes its fields, including errCode, into the bundle that travels with the
        // intent.
        resp.toBundle(bundle);
        // Puts the wx_token_key entry into the same bundle as the response fields, so the
        // delivered intent carries both.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed to this app's own package, so the intent that gets started
        // targets the app's entry activity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        // A context that reports WeChat's package name makes the send look as if it came from
        // WeChat. The stray intent below lacks this.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // send must report success. Robolectric records the started activity instead of running
        // it, and getNextStartedActivity hands back that intent for the test to launch.
        assertTrue(MMessageActV2.send(weChat, args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
