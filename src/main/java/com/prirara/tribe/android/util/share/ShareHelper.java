/*
 * Static helpers that build a share request for WeChat, Weibo or QQ and hand it to the SDK object
 * the caller supplies. Every request pairs the given title and link with the current user's
 * display name from UserSession. The WeChat and Weibo requests also carry the app icon as a
 * thumbnail. The two WeChat methods differ only in their target scene, and compressBitmap turns
 * the WeChat thumbnail into PNG bytes.
 */
package com.prirara.tribe.android.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.UserSession;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;

import java.io.ByteArrayOutputStream;

public class ShareHelper {

	/**
	 * Builds a webpage message for a WeChat chat; the description shows the sharer's display name.
	 */
	public static void shareToWechatSession(IWXAPI wxApi, String shareTitle, String shareDetailUrl) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareDetailUrl;

		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareTitle;
		msg.description = UserSession.getInstance().getDisplayName();

		// The icon is decoded at full size and scaled to 80x80 with filtering. The original is
		// then recycled, because only the scaled copy goes into the message.
		Bitmap thumb = BitmapFactory.decodeResource(JalveVanApplication.getContext().getResources(), R.mipmap.icon);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 80, 80, true);
		thumb.recycle();
		// Passing true makes compressBitmap recycle the scaled copy after encoding, so neither
		// bitmap may be used after this line.
		msg.thumbData = compressBitmap(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = SendMessageToWX.Req.WXSceneSession;
		req.message = msg;
		// The transaction tag is the current time in milliseconds, so two requests sent in the
		// same millisecond carry equal tags.
		req.transaction = String.valueOf(System.currentTimeMillis());

		wxApi.sendReq(req);
	}

	/**
	 * Sends a Weibo message with two parts: a webpage card linking to shareDetailUrl, and a text
	 * line that combines the sharer's name with the title.
	 */
	public static void shareToWeibo(String shareTitle, String shareDetailUrl, WbShareHandler handler) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = shareTitle;
		mediaObject.description = UserSession.getInstance().getDisplayName();
		// Unlike the WeChat path, the Weibo thumbnail is the icon at its decoded size, neither
		// scaled nor recycled here.
		mediaObject.setThumbImage(BitmapFactory.decodeResource(JalveVanApplication.getContext().getResources(), R.mipmap.icon));
		mediaObject.actionUrl = shareDetailUrl;
		mediaObject.defaultText = shareTitle;
		weiboMessage.mediaObject = mediaObject;

		TextObject textObject = new TextObject();
		// Yields "<display name>: <title>"; with an empty display name it starts with ": ".
		textObject.text = UserSession.getInstance().getDisplayName() + ": " + shareTitle;
		weiboMessage.textObject = textObject;

		handler.shareMessage(weiboMessage, false);
	}

	/**
	 * Same steps as shareToWechatSession; only the scene below differs, so keep both methods in
	 * step when changing either.
	 */
	public static void shareToWechatTimeline(IWXAPI wxApi, String shareTitle, String shareDetailUrl) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareDetailUrl;

		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareTitle;
		msg.description = UserSession.getInstance().getDisplayName();

		Bitmap thumb = BitmapFactory.decodeResource(JalveVanApplication.getContext().getResources(), R.mipmap.icon);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 80, 80, true);
		thumb.recycle();
		msg.thumbData = compressBitmap(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		req.message = msg;
		req.transaction = String.valueOf(System.currentTimeMillis());

		wxApi.sendReq(req);
	}

	/**
	 * Shares a default-type QQ link through the application-wide Tencent instance. The listener
	 * receives the outcome.
	 */
	public static void shareToQq(Activity activity, String shareTitle, String shareDetailUrl, IUiListener listener) {
		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareDetailUrl);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, UserSession.getInstance().getDisplayName());
		// The display name fills both the summary and the app-name field.
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, UserSession.getInstance().getDisplayName());

		JalveVanApplication.getTencent().shareToQQ(activity, params, listener);
	}

	/**
	 * Encodes the bitmap as PNG and returns the bytes; when needRecycle is true, the bitmap is
	 * recycled once encoding is done.
	 */
	private static byte[] compressBitmap(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

		if (needRecycle) {
			bitmap.recycle();
		}

		// The bytes are copied out before closing. Closing a ByteArrayOutputStream has no effect,
		// and a failure there is only logged, so the result is still returned.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		return result;
	}
}
