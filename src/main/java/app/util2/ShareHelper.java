/*
 * Reads content shared into the app through ACTION_SEND intents. handleShareIntent keeps the text
 * and image URI in a static ShareContent and flags the intent as handled. reset replaces that
 * content and clears the flag. parseShareIntent builds a separate ShareContent without touching
 * the static state.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * (文字，)分享的工具类
 */
public class ShareHelper {

	public final static String TAG = "ShareUtils";

	private static final boolean DEBUG = false;

    public final static String PLATFORM_WEIBO = "weibo";
    public final static String PLATFORM_WEIBO_V2 = "weibov2";
	public final static String PLATFORM_WEIXIN = "weixin";
	public final static String PLATFORM_QQ = "qq";

	private static ShareContent shareData;
	private static boolean intentHandled;
    public static boolean shareIntentHandled;

    private static String pendingPlatform;

	public static void reset() {
		shareData = new ShareContent();
		ShareHelper.intentHandled = false;
	}

	public static ShareContent getShareData() {
		return shareData;
	}

	public static boolean handleShareIntent(Activity activity) {
		Intent intent = activity.getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		boolean shared = false;
		if (Intent.ACTION_SEND.equals(action) && type != null) {
			intentHandled = true;

			if (shareData == null) {
				shareData = new ShareContent();
			}

			if ("text/plain".equals(type)) {
				shared = true;
			} else if (type.startsWith("image/")) {
				Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
				if (imageUri != null) {
					shareData.imageUri = imageUri;
				}
				shared = true;
			}

			// Runs for every send type, and replaces the default empty text with EXTRA_TEXT, which
			// is null when the intent carries none.
			shareData.text = intent.getStringExtra(Intent.EXTRA_TEXT);
		}
		return shared;
	}

	public static boolean isIntentHandled() {
		return intentHandled;
	}

	/**
	 * 分享内容
	 *
	 * 文字+图片
	 */
	public static class ShareContent {
		public String text = "";
		public Uri imageUri;
	}

	public ShareContent parseShareIntent(Intent intent) {
		// Returns null for a null intent, and also for any intent that is not an ACTION_SEND with
		// a type.
		if (null == intent) {
			return null;
		}

		String action = intent.getAction();
		String type = intent.getType();

		ShareContent shareData = null;
		if (Intent.ACTION_SEND.equals(action) && type != null) {
			shareData = new ShareContent();

			if ("text/plain".equals(type)) {

			} else if (type.startsWith("image/")) {
				Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
				if (imageUri != null) {
					shareData.imageUri = imageUri;
				}
			}

			shareData.text = intent.getStringExtra(Intent.EXTRA_TEXT);
		}
		return shareData;
	}

}
