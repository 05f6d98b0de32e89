/*
 * Base for platform shares. Subclasses build an Rx pipeline in createObservable; in WeiboShare and
 * the Weixin shares, the context form ends in shareToPlatform. That method runs shareWithPlatform
 * on a new thread, which picks a ShareHelper call from the share type and from where the image
 * lives. Share content is kept in two places: private fields, set through setters and read by
 * shareWithPlatform, and the shareParams ShareData that subclasses fill and pass along. setImage
 * writes to both. Platform results come back to shareListener, which shows one toast per outcome.
 */
package app.share;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.rx.SimpleSubscriber;
import app.util2.ActivityUtils;
import app.util2.AppContext;
import app.util2.SystemUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.Observable;

public abstract class BaseShare implements ShareListener{
	/**
	 * Share type codes stored in shareType; shareWithPlatform acts only on TYPE_TEXT, TYPE_IMAGE,
	 * TYPE_WEBPAGE and TYPE_TEXT_IMAGE.
	 */
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_IMAGE = 2;
	public static final int TYPE_WEBPAGE = 4;
	public static final int TYPE_MUSIC = 5;
	public static final int TYPE_VIDEO = 6;
	public static final int TYPE_APP = 7;
	public static final int TYPE_FILE = 8;
	public static final int TYPE_EMOJI = 9;
	public static final int TYPE_POST = 10;
	public static final int TYPE_TOPIC = 11;
	public static final int TYPE_CHALLENGE = 12;
	public static final int TYPE_RUN = 13;

	public static final int TYPE_TEXT_IMAGE = 14;//文本或图片

	/**
	 * Payload filled by subclasses, builders and setImage; it is public so builders can write it
	 * directly.
	 */
	public ShareData shareParams = new ShareData();

	/**
	 * One of the TYPE_ codes; it starts at 0, which matches no branch in shareWithPlatform.
	 */
	private int shareType;

	private String webUrl;//网页类型
	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String wxPath;
	private String wxUserName;

	public BaseShare() {
	}

	public BaseShare(String platformName) {
	}

	/**
	 * The no-context form is what observeDefault and submitShare run; the context form is the one
	 * that reaches a platform in the subclasses.
	 */
	public abstract Observable<Integer> createObservable();
	public abstract Observable<Integer> createObservable(Context context);

	public Observable<Integer> observeDefault() {
		return createObservable();
	}

	/**
	 * Never returns null: a missing image reads as the marker "empty", which contains neither
	 * "http" nor any local-path marker, so shareWithPlatform treats it as no usable image.
	 */
	public String getImageUrl() {
		return imageUrl == null ? "empty" : imageUrl;
	}

	public int getShareType() {
		return shareType;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleUrl() {
		return titleUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public String getWxPath() {
		return wxPath;
	}

	public String getWxUserName() {
		return wxUserName;
	}

	/**
	 * Runs shareWithPlatform on a fresh thread when subscribed, with downstream callbacks on the
	 * Android main thread. The platform result arrives through shareListener, not through this
	 * Observable; errors are printed and then passed on.
	 */
	public Observable<Integer> shareToPlatform(Context context, SHARE_MEDIA shareMedia, ShareData shareParams) {
		return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                shareWithPlatform(context, shareMedia);
            }
                }).doOnError(e -> e.printStackTrace()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
	}


	/**
	 * Same thread setup as shareToPlatform, with an empty subscribe body.
	 */
	public Observable<Integer> createDummyShare(ShareData shareData) {
		return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

            }
        }).doOnError(e -> e.printStackTrace()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
	}

	public void setImage(String imagePath) {
		if (TextUtils.isEmpty(imagePath)){
			return;
		}
		if (imagePath.startsWith("http")) {//网路图片
			setImageUrl(imagePath);
			shareParams.setImageUrl(imagePath);
		} else {
			setImageUrl(imagePath);
			shareParams.setImagePath(imagePath);
		}
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public void setText(String text) {
		this.text = text;
    }

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public void setWxPath(String wxPath) {
		this.wxPath = wxPath;
	}

	public void setWxUserName(String wxUserName) {
		this.wxUserName = wxUserName;
	}


	/**
	 * Subscribes to the no-context pipeline so that it runs; the subscription is not kept, so it
	 * cannot be cancelled from here.
	 */
	public void submitShare(){
		createObservable().subscribe(new SimpleSubscriber<Integer>() {

			@Override
			public void onNext(Integer s) {
				String text= "分享状态state：" +s;
			}
		});
	}



	public void shareWithPlatform(Context context, SHARE_MEDIA shareMedia) {
		// A null context returns at once without sharing or calling shareListener.
		if (context==null){
			return;
		}
		String url = getWebUrl();
		String title = getTitle();
		String text = getText();
		String imageUrl = getImageUrl();
		int type = getShareType();

		// A path counts as local if it holds any of these markers, e.g.
		// "/storage/emulated/0/run.jpg". The "http" test below runs first, so a URL goes the
		// remote route even if it also contains "file".
		boolean isLocal = imageUrl.contains("file") || imageUrl.contains("/data/user") || imageUrl.contains("/storage/emulated/");
		if (type == TYPE_WEBPAGE) {//网页
			// Remote image: a web card using the image URL. Local image: the file is decoded to a
			// Bitmap for the card. Any other image value makes no ShareHelper call.
			if (imageUrl.contains("http")) {
				ShareHelper.Companion.getInstance().shareWebImage(ActivityUtils.getActivity(context), shareMedia, title, text, imageUrl, url, shareListener);
			} else if (isLocal) {
				ShareHelper.Companion.getInstance().shareBitmapWeb(ActivityUtils.getActivity(context), shareMedia, title, text, BitmapFactory.decodeFile(imageUrl), url, shareListener);
			}

		} else if (type == TYPE_TEXT) {//纯文本
			ShareHelper.Companion.getInstance().shareText(ActivityUtils.getActivity(context), shareMedia, text, shareListener);

		} else if (type == TYPE_IMAGE || type == TYPE_TEXT_IMAGE) {//图片或文本加图片
			// Same remote/local split as the web page case; with no usable image, such as the
			// "empty" marker, it falls back to a text-only share.
			if (imageUrl.contains("http")) {
				ShareHelper.Companion.getInstance().shareImageText(ActivityUtils.getActivity(context), shareMedia, text, imageUrl, shareListener);
			} else if (isLocal) {
				ShareHelper.Companion.getInstance().shareBitmap(ActivityUtils.getActivity(context), shareMedia, text, BitmapFactory.decodeFile(imageUrl), shareListener);
			} else {//无效图片
				ShareHelper.Companion.getInstance().shareText(ActivityUtils.getActivity(context), shareMedia, text, shareListener);
			}
		}

	}

	/**
	 * One callback shared by every ShareHelper call above; its toasts use the application context,
	 * not the calling activity.
	 */
	public UMShareListener shareListener = new UMShareListener(){
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(AppContext.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// A platform whose name starts with WEIXIN, or is exactly QQ, gets a not-installed
			// hint only when the matching app package is missing; every other error shows the
			// generic failure toast.
			if (platform.name().startsWith("WEIXIN") && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mm")){
				Toast.makeText(AppContext.getContext(), "您未安装微信，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
			}else if ("QQ".equals(platform.name()) && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mobileqq")){
				Toast.makeText(AppContext.getContext(), "您未安装QQ，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(AppContext.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(AppContext.getContext(), "取消分享", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}
	};

}
