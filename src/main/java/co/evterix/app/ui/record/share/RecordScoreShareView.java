/*
 * Builds a share card of the logged-in user's running totals: distance, run count, hours,
 * calories, average distance per run, speed and longest run of weeks, plus a QR code and a row of
 * three counters. The constructor inflates and binds the layout, flips the stored share type,
 * caches user data and then calls refreshShareData. The counter row is filled by setRecordInfo or
 * setUserRunCountUI, and each acts only when the stored share type matches its own. When its three
 * counts are all zero, each one switches the type and hands over once to the other.
 * setBackgroundUrl replaces the default background with a local image and darkens the mask.
 */
package co.evterix.app.ui.record.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.QRUtils;

import co.evterix.app.R;
import co.evterix.app.bean.UserExtraV2;
import co.evterix.app.bean.UserRunCount;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.middleware.viewmodel.HomeMeViewModel;
import co.evterix.record.bean.RecordInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import app.core.LoginUserHolder;
import app.core.UserInfo2;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.api.download.StringResolver;
import app.cache.ShareTypeStore;
import lib.shared.ui.text.LinkHelper;
import app.util2.DistanceFormatter;
import app.util2.DistanceUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.core.common.util.view.ViewBitmapUtils;
import app.base.weekly.util.UserDaysUtils;
import app.upload.ImageUrlUtils;

import java.text.DecimalFormat;

public class RecordScoreShareView extends RelativeLayout {
    /**
     * These hold the last values passed to the public setters, so that the fallback between the
     * two counter sources can reuse them.
     */
    private RecordInfo recordInfo;
    private UserRunCount userRunCount;
    /**
     * These are the values kept in ShareTypeStore; they decide which of the two sources may fill
     * the counter row.
     */
    public static final String SHARE_TYPE_MARATHON = "share_type_marathon";
    public static final String SHARE_TYPE_BET = "share_type_bet";
    @BindView(co.evterix.im.R.id.iv_avatar)
    public SimpleDraweeView iv_avatar;
    @BindView(co.evterix.im.R.id.mask)
    public View mask;
    @BindView(co.evterix.im.R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_share_title)
    public TextView tv_share_title;
    @BindView(R.id.iv_background)
    public SimpleDraweeView iv_background;

    @BindView(R.id.tv_score_meter)
    public TextView tvScoreMeter;
    @BindView(R.id.tv_score_time)
    public TextView tvScoreTime;
    @BindView(R.id.tv_score_hour)
    public TextView tvScoreHour;
    @BindView(R.id.tv_kilocalorie)
    public TextView tvKilocalorie;
    @BindView(R.id.tv_score_km)
    public TextView tvScoreKm;
    @BindView(R.id.tv_score_speed)
    public TextView tvScoreSpeed;
    @BindView(R.id.tv_score_week)
    public TextView tvScoreWeek;

    @BindView(R.id.tv_ten_num)
    public TextView tvTenNum;
    @BindView(R.id.tv_half_num)
    public TextView tvHalfNum;
    @BindView(R.id.tv_full_num)
    public TextView tvFullNum;
    @BindView(R.id.tv_ten_name)
    public TextView tvTenName;
    @BindView(R.id.tv_half_name)
    public TextView tvHalfName;
    @BindView(R.id.tv_full_name)
    public TextView tvFullName;
    @BindView(R.id.iv_share_to_download_app)
    public ImageView ivShareToDownloadApp;

    @BindView(R.id.ll_count)
    public LinearLayout ll_count;

    private UserExtraV2 userExtra;

    private int uid;

    private UserService2 dataService;
    public IMyInfo myInfo;

    private ShareTypeStore shareTypeStore;

    public RecordScoreShareView(Context context) {
        this(context, null);
    }

    public RecordScoreShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordScoreShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        RelativeLayout.inflate(context, R.layout.view_record_score, this);
        ButterKnife.bind(this);

        // The store keeps the share type across calls and instances, and its value gates both
        // counter setters.
        shareTypeStore = new ShareTypeStore();

        // 默认 SHARE_TYPE_MARATHON
        if (TextUtils.isEmpty(shareTypeStore.getShareType()) || SHARE_TYPE_BET.equals(shareTypeStore.getShareType())) {
            // An empty stored type or the bet type becomes marathon, so each construction flips
            // the choice; for example, a stored marathon gives bet on the next construction.
            shareTypeStore.setShareType(SHARE_TYPE_MARATHON);
        } else {
            // Any other non-empty stored value, marathon included, becomes bet.
            shareTypeStore.setShareType(SHARE_TYPE_BET);
        }

        // userExtra and myInfo are read once here and reused by every refresh, whereas the
        // nickname and avatar are read again on each refreshShareData call.
        dataService = ProviderRegistry.getUser();
        uid = LoginUserHolder.getInstance().getUid();
        userExtra = dataService.getUserExtra(uid);
        myInfo = ProviderRegistry.getUser().getMyInfo();

        QRUtils qrUtils = QRUtils.getInstance();
        // The QR bitmap is 72dp square; if the result is null, the bundled download icon is shown
        // instead.
        Bitmap qrbmp = qrUtils.createQRCode(StringResolver.resolve("qrcode_run_total"), ScreenUtils.dpToPx(72), ScreenUtils.dpToPx(72));
        if (qrbmp != null) {
            ivShareToDownloadApp.setImageBitmap(qrbmp);
        } else {
            ivShareToDownloadApp.setImageDrawable(getResources().getDrawable(R.drawable.icon_share_to_download_app));
        }

        //展示数据
        refreshShareData();
    }

    /**
     * An empty path shows the default share drawable on the mask; any other path turns the mask
     * into translucent black over the chosen image.
     */
    private void updateMaskBackground(String mLocalImagePath) {
        if (TextUtils.isEmpty(mLocalImagePath)) {
            mask.setBackgroundResource(R.drawable.icon_record_share_bg);
        } else {
            mask.setBackgroundColor(Color.parseColor("#89000000"));
        }
    }

    /**
     * Loads an empty URI into the background and resets the mask to its default drawable.
     */
    public void clearBackground() {
        ImageLoader.loadImage("", iv_background);
        updateMaskBackground("");
    }

    public void refreshShareData() {
        UserInfo2 myInfo = LoginUserHolder.getInstance();
        // The background is reset on every refresh, so a local image from setBackgroundUrl is
        // dropped and has to be set again afterwards.
        clearBackground();

        tv_name.setText(myInfo.getNick());

        String url = ImageUrlUtils.avatarThumbUrl(myInfo.getFaceurl(), myInfo.getGender(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90");
        ImageLoader.loadImage(url, iv_avatar);

        // Epoch seconds cast to int, in the same unit as the int registration time passed to
        // daysSince; guests always see 1.
        int now = (int) (System.currentTimeMillis() / 1000);
        tv_share_title.setText(LoginUserHolder.isGuest() ? "1" : "" + UserDaysUtils.daysSince((int) this.myInfo.getRegtime(), now));

        //统计用户数据
        tvScoreMeter.setText(DistanceUtils.formatMeters((int) (LoginUserHolder.isGuest() ? HomeMeViewModel.totalMeters() : userExtra.allmeter)));
        // Guests get distance and run count from HomeMeViewModel and other users get them from
        // userExtra; every figure below reads userExtra for all users.
        tvScoreTime.setText(String.valueOf(LoginUserHolder.isGuest() ? (int) HomeMeViewModel.runCount() : userExtra.getAllpo()));

        tvScoreHour.setText(getAllHours());
        // The text size is fitted to a 50dp width using the same calorie string before that string
        // is set.
        LinkHelper.fitTextSize(tvKilocalorie, ScreenUtils.dpToPx(50), getAllcalorie());
        tvKilocalorie.setText(getAllcalorie());
        // The per-run average is written only for a nonzero run count, which avoids division by
        // zero; otherwise tvScoreKm keeps whatever text it already had.
        if (userExtra.getAllpo() != 0) {
            double mDis = userExtra.getAllmeter() / userExtra.getAllpo();
            tvScoreKm.setText(DistanceFormatter.formatRatio(mDis));
        }
        String result = DistanceUtils.formatSpeed(userExtra.getAllmeter(), userExtra.getAllsecond());
        tvScoreSpeed.setText(result);
        tvScoreWeek.setText(String.valueOf(this.myInfo.getMaxContinuousWeeks()));
    }

    /**
     * 获取跑步总时长
     */
    public String getAllHours() {
        // Seconds divided by 360 gives tenths of an hour, which are rounded up and then divided by
        // 10 to give hours. For example, 5400 s gives 15 and then 1.5, while 1 s gives 0.1, so any
        // positive time shows at least 0.1; zero gives "0".
        double allhours = Math.ceil((userExtra.getAllsecond() / 360f)) / 10;
        DecimalFormat df = new DecimalFormat("#0.0");
        if (allhours > 0) {
            return df.format(allhours);
        } else {
            return "0";
        }
    }

    /**
     * 获取总消耗
     */
    public String getAllcalorie() {
        // The stored total is divided by 1000 before display; an integer total truncates, so 12345
        // gives 12.
        return String.valueOf(userExtra.getAllcalorie() / 1000L);
    }

    @Override
    public Bitmap getDrawingCache() {
        return ViewBitmapUtils.toBitmap(this);
    }

    // 背景链接
    public void setBackgroundUrl(String mLocalImagePath) {
        // The mask is updated before loading so it matches the new path; an empty path falls back
        // to clearBackground.
        updateMaskBackground(mLocalImagePath);
        if (!TextUtils.isEmpty(mLocalImagePath)) {
            ImageLoader.loadImage(mLocalImagePath, iv_background);
        } else {
            clearBackground();
        }
    }

    // 用户成绩单数据
    public void setRecordInfo(RecordInfo recordInfo) {
        // Stores the info and draws it only if the current share type is marathon; all-zero counts
        // may hand over to the run-count data.
        this.recordInfo = recordInfo;
        setRecordInfo(false);
    }

    /**
     * mustShare is true only when this is called from the fallback in setUserRunCountUI; it
     * disables the switch, so the two methods call each other at most once per update.
     */
    private void setRecordInfo(boolean mustShare) {
        if (recordInfo == null) {
            return;
        }
        if (!SHARE_TYPE_MARATHON.equals(shareTypeStore.getShareType())) {
            return;
        }

        //勋章数据
        tvTenNum.setText(String.valueOf(Math.round(recordInfo.getTenCount())));
        tvHalfNum.setText(String.valueOf(Math.round(recordInfo.getBanmaCount())));
        tvFullNum.setText(String.valueOf(Math.round(recordInfo.getQuanmaCount())));
        tvTenName.setText("10公里");
        tvHalfName.setText("半马");
        tvFullName.setText("全马");

        // The whole row is hidden only when all three counts are zero.
        ll_count.setVisibility((recordInfo.getTenCount() == 0 && recordInfo.getBanmaCount() == 0 && recordInfo.getQuanmaCount() == 0) ? GONE : VISIBLE);

        // For example, a marathon type with counts 0, 0 and 0 stores bet and redraws from
        // userRunCount, which returns at once if none has been set yet; the stored type stays bet.
        if (!mustShare
                && recordInfo.getTenCount() == 0
                && recordInfo.getBanmaCount() == 0
                && recordInfo.getQuanmaCount() == 0) {
            shareTypeStore.setShareType(SHARE_TYPE_BET);
            setUserRunCountUI(true);
        }
    }

    // 用户运动数据
    public void setUserRunCountUI(UserRunCount mUserRunCount) {
        this.userRunCount = mUserRunCount;
        setUserRunCountUI(false);
    }

    /**
     * The counterpart of setRecordInfo for the bet type: it writes three other counts and labels
     * into the same three pairs of text views.
     */
    private void setUserRunCountUI(boolean mustShare) {
        if (userRunCount == null) {
            return;
        }
        if (!SHARE_TYPE_BET.equals(shareTypeStore.getShareType())) {
            return;
        }

        //勋章数据
        tvTenNum.setText(String.valueOf(Math.round(userRunCount.getBetCount())));
        tvHalfNum.setText(String.valueOf(Math.round(userRunCount.getYpMlCount())));
        tvFullNum.setText(String.valueOf(Math.round(userRunCount.getBadgeCount())));
        tvTenName.setText("约定跑");
        tvHalfName.setText("线上马");
        tvFullName.setText("勋章");

        ll_count.setVisibility((userRunCount.getBetCount() == 0 && userRunCount.getYpMlCount() == 0 && userRunCount.getBadgeCount() == 0) ? GONE : VISIBLE);

        // All-zero counts store marathon again and redraw from recordInfo with the switch
        // disabled.
        if (!mustShare
                && userRunCount.getBetCount() == 0
                && userRunCount.getYpMlCount() == 0
                && userRunCount.getBadgeCount() == 0) {
            shareTypeStore.setShareType(SHARE_TYPE_MARATHON);
            setRecordInfo(true);
        }
    }
}
