/*
 * Turns the five option callbacks of ShareDialog into share actions. The options go, in order, to
 * QQ, the WeChat timeline, a WeChat chat, Weibo and the clipboard. The title and the formatted
 * text are fixed at construction, so every option shares the same content. The SDK handles passed
 * in are stored and handed through to ShareHelper on each click.
 */
package com.prirara.tribe.android.util.share;

import android.app.Activity;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.ClipboardUtil;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.ToastUtils;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;

public class ShareActionListener implements ShareDialog.ShareListener {

	private final Activity mActivity;
	private final IUiListener qqListener;
	private final IWXAPI wxApi;
	private final WbShareHandler weiboHandler;

	private final String shareUrl;
	private final String mTitle;
	private final String shareText;

	public ShareActionListener(Activity activity, IUiListener qqListener, IWXAPI wxApi, WbShareHandler weiboHandler, String url, String title) {
		mActivity = activity;
		this.qqListener = qqListener;
		this.wxApi = wxApi;
		this.weiboHandler = weiboHandler;

		shareUrl = url;
		mTitle = title;
		// Formatted once here. ShareHelper uses this string as the link target (WeChat webpageUrl,
		// Weibo actionUrl, QQ target URL), and the fifth option copies it verbatim.
		shareText = ResourceUtil.formatPostUrl(shareUrl);
	}

	@Override
	public void onFirstOption() {
		ShareHelper.shareToQq(mActivity, mTitle, shareText, qqListener);
	}

	@Override
	public void onSecondOption() {
		ShareHelper.shareToWechatTimeline(wxApi, mTitle, shareText);
	}

	@Override
	public void onThirdOption() {
		ShareHelper.shareToWechatSession(wxApi, mTitle, shareText);
	}

	@Override
	public void onFourthOption() {
		ShareHelper.shareToWeibo(mTitle, shareText, weiboHandler);
	}

	@Override
	public void onFifthOption() {
		// The copy happens before the toast, so the confirmation only shows once copyToClipboard
		// has returned.
		ClipboardUtil.copyToClipboard(shareText);
		ToastUtils.show(R.string.copied_to_clipboard);
	}
}
