package com.prirara.tribe.android.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Blog;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/** Job 10: share a post from its screen to QQ and Weibo, and copy its link; each gets the title and link. */
@RunWith(RobolectricTestRunner.class)
public class SharePostTest {

    private static final String TITLE = "Tips for new members";

    @Test
    public void sharesTitleAndLink() {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[1]);
        Activity detail = EditPostTest.openPost(home, TITLE);
        String link = null;
        for (Blog b : AppHarness.SERVER.state().posts()) {
            link = TITLE.equals(b.title) ? "/posts/" + b.id : link;
        }

        share(detail, R.id.share_qq);
        Bundle qq = Tencent.lastShareParams;
        assertEquals(TITLE, qq.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertTrue(qq.getString(QQShare.SHARE_TO_QQ_TARGET_URL).endsWith(link));

        share(detail, R.id.share_sina);
        WebpageObject weibo = (WebpageObject) WbShareHandler.lastMessage.mediaObject;
        assertEquals(TITLE, weibo.title);
        assertTrue(weibo.actionUrl.endsWith(link));

        share(detail, R.id.copy_link);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(link));
        assertEquals(detail.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    private static void share(Activity detail, int option) {
        EditPostTest.click(detail.findViewById(R.id.iv_share));
        EditPostTest.click(ShadowDialog.getLatestDialog().findViewById(option));
    }
}
