/*
 * Shows a race review card built from route values that the router injects into fields, plus the
 * logged-in user's nickname and avatar and a motto loaded through a view model. onCreate binds
 * views and injects route fields before initView reads them. initView also builds a QR code bitmap
 * from the link field ahead of time and turns on the scroll view's drawing cache. The save button
 * and the share icon both call captureCard, which snapshots the scroll view once, crops it and
 * combines it with the QR bitmap. That result is cached and reused until onDestroy recycles it.
 */
package co.evterix.app.ui.marathon.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QRUtils;

import app.core.LoginUserHolder;
import co.evterix.app.domain.UserInfo;
import app.upload.ImageUrlUtils;
import app.middleware.provider.ProviderRegistry;
import app.base.core.resource.Resource;
import app.progress.DialogMessenger;
import app.shared.base.util.BitmapUtils;
import app.util2.ScreenUtils;
import app.share.PriradexRouteShare;
import app.share.ShareContent;
import app.share.WeiboShare;
import app.share.WeixinMomentShare;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.model.MottoViewModel;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.ShareDialogV2withPic;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Registered under the route name "review_card"; the fields marked with RouterField below are
 * filled from that route's parameters.
 */
@RouterActivity("review_card")
public class ReviewCardActivity extends AppCompactBaseActivity {

    @BindView(R.id.tv_motto)
    public TextView tvMotto;
    @BindView(co.evterix.im.R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_card_cnName)
    public TextView tvCardCnName;
    @BindView(R.id.tv_card_project)
    public TextView tvCardProject;
    @BindView(R.id.tv_card_score)
    public TextView tvCardScore;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_medal)
    public SimpleDraweeView ivMedal;
    @BindView(R.id.iv_card_avatar)
    public SimpleDraweeView ivCardAvatar;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.rl_toolbar)
    public RelativeLayout rl_toolbar;

    @BindView(R.id.tv_top_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_top_left)
    public ImageButton mBtnBack;

    @BindView(R.id.tv_avg_score)
    public TextView tvAvgScore;

    /**
     * Stays null until the first captureCard; later saves and shares reuse this one composed
     * image.
     */
    private Bitmap scrollBitmap = null;
    /**
     * Only used by the first captureCard, which recycles it once it has been combined into
     * scrollBitmap.
     */
    private Bitmap qrBitmap = null;

    private MottoViewModel mottoViewModel;
    private String motto;

    @RouterField("raceId")
    public int raceId;

    @RouterField("cnName")
    public String cnName;
    @RouterField("avgScore")
    public double avgScore;
    @RouterField("content")
    public String content;
    @RouterField("medal")
    public String medal;
    @RouterField("org")
    public String org;

    /**
     * Together these make up the finish time that initView prints as hh:mm:ss.
     */
    @RouterField("hour")
    public int hour;
    @RouterField("minute")
    public int minute;
    @RouterField("second")
    public int second;

    /**
     * 比赛项目
     */
    @RouterField("raceType")
    public String raceType;
    /**
     * Encoded into the QR code that is combined into the captured card image.
     */
    @RouterField("jumpH5Url")
    public String jumpH5Url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_card);
        // Binding must come before initView, which writes to every bound view.
        ButterKnife.bind(this);
        // Fills the route fields before initView reads medal, cnName, the times and jumpH5Url.
        GRouter.inject(this);

        mottoViewModel = ViewModelProviders.of(this).get(MottoViewModel.class).attach(this, new DialogMessenger(this));
        initView();
        initData();
    }

    private void initView() {
        // On KitKat and later, sets the content's top padding to the status bar height while
        // keeping its other padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View scrollChild = findViewById(R.id.rl_content);
            scrollChild.setPadding(scrollChild.getPaddingLeft(), statusBarHeight, scrollChild.getPaddingRight(), scrollChild.getPaddingBottom());
        }
        mTvTitle.setText("我的赛评卡");
        rl_toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_review_card_title_gradient));

        // TextUtils.isEmpty is true for both null and "", so either value hides the medal view.
        if (TextUtils.isEmpty(this.medal)) {
            ivMedal.setVisibility(View.GONE);
        } else {
            ivMedal.setVisibility(View.VISIBLE);
        }

        UserInfo user = LoginUserHolder.getInstance();
        tvName.setText(user.getNick() + "的赛评卡");
        // Requests the avatar through a URL built from the face URL and gender, with a fixed
        // 200x200 WebP processing suffix.
        ivCardAvatar.setImageURI(ImageUrlUtils.avatarThumbUrl(user.getFaceurl(), user.getGender(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"));
        ivMedal.setImageURI(this.medal);

        tvCardCnName.setText(this.cnName);

        // Uses Java's double formatting, so 4 prints as "4.0" and 4.25 as "4.25".
        tvAvgScore.setText(String.valueOf(this.avgScore));
        tvContent.setText(this.content);
        tvCardProject.setText("比赛项目：" + raceType);
        // Pads values below 10 with one zero: hour 3, minute 5, second 42 gives "03:05:42". Values
        // of 10 or more print unchanged, so hour 123 gives "123".
        tvCardScore.setText("完赛时间：" + (this.hour < 10 ? "0" + this.hour : this.hour) + ":"
                + (this.minute < 10 ? "0" + this.minute : this.minute) + ":"
                + (this.second < 10 ? "0" + this.second : this.second));

        // The medal spans the screen width, and its height is that width minus 40dp. For example,
        // 1080px wide with 40dp at 120px gives 1080 x 960.
        ViewGroup.LayoutParams layoutParams = ivMedal.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(40.0f);
        ivMedal.setLayoutParams(layoutParams);

        // The QR code is a 72dp square, built once here and combined into the card image when it
        // is first captured.
        qrBitmap = QRUtils.getInstance().createQRCode(jumpH5Url, ScreenUtils.dpToPx(72.0f), ScreenUtils.dpToPx(72.0f));

        // Without the drawing cache, captureCard would have no rendered bitmap to read from
        // getDrawingCache.
        scrollView.setDrawingCacheEnabled(true);
    }

    private void initData() {
        // 拉取激励语
        mottoViewModel.loadMotto();

        mottoViewModel.getMottoLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                // A null resource or null data leaves the previous motto and text as they were.
                if (resource != null && resource.data != null) {
                    motto = resource.data;
                    tvMotto.setText(motto);
                }
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes the card, then reports the click to the analytics helper.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void captureCard() {
        // The null check builds the image only once, which also keeps the already recycled
        // qrBitmap from being used again.
        if (scrollBitmap == null) {
            scrollBitmap = scrollView.getDrawingCache();

            // Crops the cached drawing to the scroll view height minus the toolbar height.
            scrollBitmap = BitmapUtils.cropScrollBitmap(scrollBitmap,
                    scrollView.getHeight() - rl_toolbar.getHeight(), true);
            scrollBitmap = BitmapUtils.composeBitmap(this, scrollBitmap, qrBitmap, 10, 10);
            ImageUtilsV2.recycleQuietly(qrBitmap);
        }
    }

    @OnClick(R.id.btn_commit)
    public void onCommit(View view) {
        // Returns without saving when the login check fails, leaving the prompt to
        // checkLogin.
        if (!ProviderRegistry.getUser().checkLogin(view.getContext())) {
            return;
        }

        captureCard();
        // Saves the cached capture, which reflects the screen as it was at the first capture.
        ImageUtilsV2.saveToAlbum(this, scrollBitmap);
    }

    @OnClick(R.id.iv_card_share)
    public void share(View view) {
        captureCard();

        // Writes the capture to a JPEG, and every share target below gets that file path with
        // empty text fields.
        String imagePath = ImageUtilsV2.saveAsJpeg(scrollBitmap);
        ShareContent shareContent = new ShareContent("", "", imagePath, "");

        PriradexRouteShare inAppShare = new PriradexRouteShare("", "",imagePath, "");
        WeiboShare weiboShare = new WeiboShare("", imagePath);
        WeixinMomentShare weixinMomentShare = new WeixinMomentShare("", "",imagePath);
        ShareDialogV2withPic dialog = (ShareDialogV2withPic) new ShareDialogV2withPic.WithPicBuilder()
                .setContentShare(shareContent)
                .setInAppShare(inAppShare)
                .setWechatMomentShare(weixinMomentShare)
                .setSinaShare(weiboShare)
                .build(this);

        // The dialog shows the saved picture as a preview before the user picks a target.
        dialog.loadPicture(imagePath);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the cached capture. If no capture ever happened, scrollBitmap is still null here.
        ImageUtilsV2.recycleQuietly(scrollBitmap);
    }
}
