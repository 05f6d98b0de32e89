/*
 * Previews a prepared badge share image and sends it to a chosen channel or to the photo album.
 * Routed fields supply the image path, link, title, text and tracking labels. onCreate shows the
 * image and, once layout is known, decides whether to centre it vertically. Each button first
 * checks the user's privacy consent, then acts and logs an analytics event with the channel's
 * label. Every share button except the Priradex one goes through shareWith, which reports the
 * outcome in a toast. The confirm menu item ends the screen with RESULT_OK.
 */
package co.evterix.badge.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.badge.R;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.rx.SimpleSubscriber;
import app.middleware.provider.ProviderRegistry;
import app.util2.ImageLoader;
import app.util2.AppContext;
import app.util2.SystemUtils;
import app.share.BaseShare;
import app.share.WeixinMomentShare;
import app.share.WeixinBasicShare;
import app.share.WeiboShare;
import app.share.PriradexRouteShare;
import app.share.QqShare;

import rx.android.schedulers.AndroidSchedulers;

@RouterActivity("badge_second_type_share")
public class BadgeSecondTypeShareActivity extends AppCompactBaseActivity {

    /**
     * Static accessor for the base class's getScreenWidth, used from the anonymous layout
     * listener.
     */
    public static int screenWidthOf(BadgeSecondTypeShareActivity a) {
        return a.getScreenWidth();
    }

    @RouterField("badgeTypeName")
    public String badgeTypeName;
    @RouterField("currentStyleName")
    public String currentStyleName;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.layout_share)
    public ViewGroup layout_share;
    @BindView(R.id.iv_image)
    public ImageView iv_image;

    /**
     * Defaults to empty, so a screen opened without an image path skips the preview set-up in
     * onCreate.
     */
    @RouterField("imagePath")
    private String mImagePath = "";
    @RouterField("url")
    private String mUrl = "";
    @RouterField("title")
    private String mTitle = "";
    @RouterField("text")
    private String mText = "";
    @RouterField("contentId")
    private String content_id;
    @RouterField("content_title")
    public String content_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_second_type_share);
        // Fields are injected before views are bound, and both happen before mImagePath is read
        // below.
        GRouter.inject(this);
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(mImagePath)) {
            final String temp = mImagePath;
            final BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Reads only the file's dimensions into bounds, without decoding pixels, for the
            // aspect-ratio test below.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mImagePath, bounds);

            iv_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                // Last scroll view height handled; layout passes that leave the height unchanged
                // do nothing.
                public float lastHeight = 0;

                @Override
                public void onGlobalLayout() {
                    float scrollHeight = (float) scrollView.getHeight();
                    // Height of the image area, scaled from a 750-wide design in which it is 520
                    // tall; on a 1080 px screen this is 748.
                    int imageContainerHeight = (int) ((float) screenWidthOf(BadgeSecondTypeShareActivity.this) / 750f * 520f);
                    if (scrollHeight != lastHeight) {
                        // Centres vertically when the image's height-to-width ratio is below the
                        // scroll view's height over that area. An image 800 tall and 1000 wide
                        // gives 0.8; with a 1600 px scroll view and a 748 px area the limit is
                        // about 2.14, so it is centred.
                        if ((float) bounds.outHeight / (float) bounds.outWidth < scrollHeight / imageContainerHeight) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_image.getLayoutParams();
                            params.gravity = Gravity.CENTER_VERTICAL;
                        }
                        lastHeight = scrollHeight;
                    }
                }
            });
            ImageLoader.display(temp, iv_image);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is identified later only by its title, so the title here and the check in
        // onOptionsItemSelected must match.
        menu.add("confirm").setIcon(R.drawable.ico_badge_confirm).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    public void onEvent(String node) {
        // Logs a share-stay event with the routed content and style fields; node names the
        // channel, and the last flag is always false here.
        AnalyticsManager.trackStayShare("勋章墙", content_id, content_title, node, false, badgeTypeName, currentStyleName);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if ("confirm".equals(title)) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    @OnClick(R.id.tv_save_local)
    public void onSaveLocal() {
        // Returns silently when the privacy check refuses; nothing is saved or logged.
        if (!ProviderRegistry.getUser().isPrivacyAllowed(getContext())) {
            return;
        }
        ImageUtilsV2.saveImagePathToAlbum(this, mImagePath);
        onEvent("保存");
    }

    @OnClick(R.id.tv_share_priradex)
    public void onShareToPriradex() {
        if (!ProviderRegistry.getUser().isPrivacyAllowed(this)) {
            return;
        }
        // Shared directly instead of through shareWith, so this channel shows no success or
        // failure toast.
        PriradexRouteShare priradexShare = new PriradexRouteShare(mTitle, mText, mImagePath, mUrl);
        priradexShare.setNormalBack(true);
        priradexShare.setTopic("乐动社勋章");
        priradexShare.share(this);
        onEvent("动态");
    }

    @OnClick(R.id.tv_share_qq)
    public void onShareToQQ() {
        if (!ProviderRegistry.getUser().isPrivacyAllowed(getContext())) {
            return;
        }
        shareWith(new QqShare(mImagePath));
        onEvent("QQ");
    }

    @OnClick(R.id.tv_share_wechat)
    public void onShareToWechat() {
        if (!ProviderRegistry.getUser().isPrivacyAllowed(getContext())) {
            return;
        }
        shareWith(new WeixinBasicShare(mTitle, mText, mImagePath, mUrl));
        onEvent("微信");

    }

    @OnClick(R.id.tv_share_wechat_moment)
    public void onShareToWechatMoment() {
        if (!ProviderRegistry.getUser().isPrivacyAllowed(getContext())) {
            return;
        }
        shareWith(new WeixinMomentShare(mTitle, mText, mImagePath, mUrl));
        onEvent("朋友圈");
    }

    @OnClick(R.id.tv_share_weibo)
    public void onShareToWeibo() {
        if (!ProviderRegistry.getUser().isPrivacyAllowed(getContext())) {
            return;
        }
        // Stops with a toast if the named package is not installed, before any share or analytics
        // call.
        if (!SystemUtils.isAppInstalled(AppContext.get(), "com.sina.weibo")) {
            Toast.makeText(AppContext.get(), "您未安装微博，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            return;
        }

        shareWith(new WeiboShare("#乐动社勋章# 乐动社下载地址：http://appstore.example/appdetail.php?appID=0000000", mImagePath, mUrl));
        onEvent("微博");
    }

    /**
     * Runs the share's observable with results delivered on the main thread. Each emitted value
     * shows the success toast, and an error shows the failure toast.
     */
    public void shareWith(BaseShare shareComponent) {
        shareComponent.createObservable(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        Toast.makeText(BadgeSecondTypeShareActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(BadgeSecondTypeShareActivity.this, R.string.share_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
