/*
 * Builds a shareable card for the logged-in user's current run level, renders it to image files
 * and offers one of them in a share dialog. onCreate fills in the level badge, title, achieved
 * time, upgrade conditions, name, ID and a QR code, then calls loadAvatar to fetch the avatar
 * bitmap. When that bitmap arrives, saveScreenshot runs for scrollView and for llLevelData, and
 * each capture is turned into a saved file path off the main thread. Only the scrollView path
 * opens showShareDialog. Dismissing the dialog, a failed capture or a tap on the root view ends
 * the activity.
 */
package co.evterix.user.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.QRUtils;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.ShareDialogV2withPic;
import co.evterix.user.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import app.api.download.StringResolver;
import app.upload.ImageUrlUtils;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.user.dao.RunLevelHelper;
import app.subscriber.ProgressSubscriber;
import app.rx.SimpleSubscriber;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.share.PriradexRouteShare;
import app.share.ShareContent;
import app.share.WeiboShare;
import app.share.WeixinMomentShare;
import app.core.common.util.view.ViewBitmapUtils;
import co.evterix.user.share.ImageShareMapper;
import co.evterix.user.share.ViewGroupShareMapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import rx.Observable;

@RouterActivity("level_share")
public class ImageShareActivity extends AppCompactBaseActivity {

    /**
     * Path of the saved scrollView capture. It stays null until that capture returns a non-empty
     * path, and it is set just before the dialog opens.
     */
    public String sharePicPath;
    /**
     * Path of the saved llLevelData capture. The dialog does not wait for it, so it may be set
     * before or after sharePicPath.
     */
    public String levelDataPath;

    @BindView(6158)
    public View frameLayout;
    @BindView(5526)
    public ImageView ivLevelImg;
    @BindView(6744)
    public TextView tvLevelTitle;
    @BindView(6945)
    public TextView tvUpgradeDate;
    @BindView(5881)
    public LinearLayout llLevelMark;
    @BindView(5419)
    public SimpleDraweeView ivAvatar;
    @BindView(6950)
    public TextView tvUserName;
    @BindView(6956)
    public TextView tvUserUid;
    @BindView(6205)
    public ScrollView scrollView;
    @BindView(5594)
    public ImageView ivShareToDownloadApp;
    @BindView(5880)
    public ScrollView llLevelData;
    /**
     * GRouter.inject fills this from the route parameter of the same name, and it is shown
     * unchanged in tvUpgradeDate.
     */
    @RouterField("levelAchievedTime")
    public String levelAchievedTime;


    /**
     * Level of the logged-in uid. It is read once in onCreate and reused for the badge, the
     * conditions and the share text.
     */
    public int level;
    private RunLevelHelper levelManager;
    private IMyInfo userInfo;


    /**
     * Hands the whole rendering of the view group to ViewBitmapUtils.toBitmap.
     */
    public static Bitmap captureView(ViewGroup view) {
        return ViewBitmapUtils.toBitmap(view);
    }

    /**
     * Writes the bitmap as a JPEG and returns the path that ImageUtilsV2 reports. Afterwards the
     * view's drawing cache is switched off and discarded, so the cached bitmap is not kept with
     * the view.
     */
    public static String saveBitmap(ViewGroup view, Bitmap bitmap) {
        String savePath = ImageUtilsV2.saveAsJpeg(bitmap);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return savePath;
    }

    /**
     * Refreshes the real name, keeps the profile in userInfo and builds the avatar URL;
     * avatarUrlOrDefault also receives the gender for its fallback. The captures start only from
     * onNext, so if no bitmap is delivered, nothing is saved and the dialog never opens.
     */
    private void loadAvatar() {
        UserService2 userService = ProviderRegistry.getUser();
        userService.getUserUi().refreshRealName();
        userInfo = userService.getMyInfo();
        String avatarUrl = ImageUrlUtils.avatarUrlOrDefault(userInfo.getFaceurl(), userInfo.getGender());
        ImageLoader.loadBitmap(avatarUrl).subscribe(new SimpleSubscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                ivAvatar.setImageBitmap(bitmap);
                // Both screenshots are taken only once the avatar is shown
                saveScreenshot(scrollView);
                saveScreenshot(llLevelData);
            }
        });
    }

    /**
     * Adds one centered, gray, 14sp TextView per entry, with a 5dp bottom margin and 30dp margins
     * on each side. Views are appended without clearing the container, so a second call would list
     * the conditions twice; an empty list adds nothing.
     */
    private void addUpgradeConditions(LinearLayout llContainer, List<Integer> items) {
        for (int i = 0; i < items.size(); i++) {
            TextView itemView = new TextView(llContainer.getContext());

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = ScreenUtils.dpToPx(5);
            lp.leftMargin = ScreenUtils.dpToPx(30);
            lp.rightMargin = ScreenUtils.dpToPx(30);

            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(ResourceUtils.getColor(R.color.user_btn_gray));
            itemView.setTextSize(14);
            // The Integer is unboxed and goes to the setText(int) overload, so it is used as a
            // string resource id and is not printed as a number.
            itemView.setText(items.get(i));
            llContainer.addView(itemView, lp);
        }
    }


    /**
     * The fade pair is applied after super.finish, so every exit triggered in this class leaves
     * with the same fade.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(co.evterix.app.base.R.anim.activity_fade_in,
                co.evterix.app.base.R.anim.activity_fade_out);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_share);
        // Router fields are injected before levelAchievedTime is read below, and views are bound
        // before any of them is touched.
        GRouter.inject(this);
        ButterKnife.bind(this);
        levelManager = new RunLevelHelper();

        level = levelManager.getLevel(LoginUserHolder.getInstance().getUid());

        // Encodes the resolved qrcode_level string into a 72dp by 72dp bitmap. A null result falls
        // back to the bundled download icon.
        Bitmap bitmap =
                QRUtils.getInstance().createQRCode(StringResolver.get("qrcode_level"), ScreenUtils.dpToPx(72), ScreenUtils.dpToPx(72));
        if (bitmap != null){
            ivShareToDownloadApp.setImageBitmap(bitmap);
        }else {
            ivShareToDownloadApp.setImageDrawable(getResources().getDrawable(R.drawable.icon_share_to_download_app));
        }

        ivLevelImg.setImageLevel(levelManager.getImageLevel(level));
        tvLevelTitle.setText(levelManager.getLevelTitle(level));
        tvUpgradeDate.setText(levelAchievedTime);
        addUpgradeConditions(llLevelMark, levelManager.getUpgradeConditions(level));

        tvUserName.setText(LoginUserHolder.getInstance().getNick());
        tvUserUid.setText("ID:" + LoginUserHolder.getInstance().getUid());

        frameLayout.setOnClickListener(v -> {
            finish();
        });

        // Called last, because the captures it triggers must see every view already filled in
        // above.
        loadAvatar();
    }

    /**
     * Captures the given view group, saves it, and then handles the resulting path according to
     * which view was passed in.
     */
    public void saveScreenshot(ViewGroup view) {
        // The first map receives the live view, so it runs on the main thread. The
        // ImageShareMapper step runs on an io thread, and results return to the main thread so the
        // subscriber can show a toast or the dialog.
        Observable.just(view)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(ViewGroupShareMapper.INSTANCE)
                .observeOn(
                        Schedulers.io())
                .map(new ImageShareMapper(view))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void onError(Throwable e) {
                        // A failure in either capture, including the llLevelData one, closes the
                        // activity after the base error handling.
                        super.onError(e);
                        finish();
                    }

                    @Override
                    public void onNext(String s) {
                        // llLevelData only records its path, and any other view is treated as the
                        // share capture. For example, an empty result for scrollView shows the
                        // failure toast and closes, while a non-empty one opens the dialog.
                        if (llLevelData.equals(view)) {
                            levelDataPath = s;
                        } else {
                            if (TextUtils.isEmpty(s)) {
                                Toast.makeText(ImageShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                sharePicPath = s;
                                showShareDialog(s);
                            }
                        }
                    }
                })
        ;
    }

    /**
     * Wraps the same picture path in four share payloads, one per dialog target. Only the
     * WeiboShare text includes the level title, which comes from levelManager for the current
     * level.
     */
    public void showShareDialog(String picPath) {

        ShareContent mShareContent = new ShareContent("分享图片", "分享图片", picPath, "");
        PriradexRouteShare mFeedShare = new PriradexRouteShare("分享图片", "#我又又又升级了#", picPath, "");
        WeiboShare mWeiboShare = new WeiboShare("我在@示例应用 进阶为「" + levelManager.getLevelTitle(level) + "」。#我又又又升级了#", picPath);
        WeixinMomentShare mWeixinMomentShare = new WeixinMomentShare("分享图片", "分享图片", picPath);
        ShareDialogV2withPic showShareDialog = (ShareDialogV2withPic) new ShareDialogV2withPic.WithPicBuilder()
                .setContentShare(mShareContent)
                .setPriradexShare(mFeedShare)
                .setWechatMomentShare(mWeixinMomentShare)
                .setSinaShare(mWeiboShare)
                .build(getContext());
        // When the dialog reports that it was dismissed, the activity ends.
        showShareDialog.setDismissCallback(new ShareDialogV2withPic.DismissCallback() {

            @Override
            public void dismiss() {
                finish();
            }
        });
        // The saved file is handed to the dialog for its picture before the dialog is shown.
        showShareDialog.loadPicture(picPath);
        showShareDialog.show();
    }
}
