/*
 * Builds a challenge-complete share card as a dialog, captures it as a bitmap and hands it to a
 * share dialog. onCreate binds the views and fills in the user's nickname, a random share text,
 * the challenge title and a QR code or fallback icon. It then loads the avatar asynchronously.
 * When the avatar arrives, showUserPic sets it and captures the content view, and saveShareImage
 * writes the bitmap as JPEG on the io thread. Back on the main thread the dialog is cancelled and,
 * for a non-empty path, ChallengeSuccessShareDialog opens with that file.
 */
package co.evterix.challenge.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.QRUtils;

import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.CircleImageView;
import co.evterix.challenge.R;
import co.evterix.challenge.R2;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;

import app.core.UserInfo2;
import app.core.base.widget.BaseDialog;
import app.rx.SimpleSubscriber;
import app.upload.ImageUrlUtils;
import app.api.download.StringResolver;
import app.middleware.provider.ProviderRegistry;
import app.util2.FontUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Random;

import rx.Observable;

/**
 * 挑战赛事完赛 dialog.
 */
public class ChallengeFinishDialog extends BaseDialog {

    @BindView(R2.id.simpledrawee_challenge_share_user_pic)
    public CircleImageView userPic;

    @BindView(R2.id.tv_challenge_share_user_name)
    public TextView tv_challenge_share_user_name;

    @BindView(R2.id.button_challenge_share_conent)
    public TextView button_challenge_share_conent;

    @BindView(R2.id.tv_challenge_share_title)
    public TextView tv_challenge_share_title;

    @BindView(R2.id.iv_challenge_share_content)
    public ImageView iv_challenge_share_content;

    @BindView(R2.id.tv_challenge_share_subtitle)
    public TextView tv_challenge_share_subtitle;

    @BindView(R2.id.iv_share_to_download_app)
    public ImageView ivShareToDownloadApp;

    /**
     * Candidate texts; one is picked at random per dialog, so the array must not be empty.
     */
    public String[] shareTexts;

    public ChallengeEventEntity challengeEvent;

    public ChallengeFinishDialog(@NonNull Context context, String[] shareTexts, ChallengeEventEntity challengeEvent) {
        super(context);
        this.shareTexts = shareTexts;
        this.challengeEvent = challengeEvent;
    }

    /**
     * Called by the image loader with the avatar. The capture happens after the avatar is set, so
     * the saved image includes it.
     */
    private void showUserPic(Bitmap bitmap) {
        userPic.setImageBitmap(bitmap);
        Bitmap viewDrawingCache = ImageUtilsV2.getViewDrawingCache(getContentView());

        saveShareImage(challengeEvent, viewDrawingCache);
    }

    public void showShareDialog(String picPath, ChallengeEventEntity challengeEvent) {
        // Anonymous subclass that supplies the saved picture path as its share data; the id and
        // title come from the event passed in.
        ChallengeSuccessShareDialog shareDialog = new ChallengeSuccessShareDialog(getContext(), challengeEvent.getChallengeId(), challengeEvent.getTitle()) {
            @Override
            public PriraDexShareDialog.ShareData createShareData() {
                PriraDexShareDialog.ShareData shareData = new PriraDexShareDialog.ShareData();
                shareData.setPicPath(picPath);
                return shareData;
            }
        };

        shareDialog.show();
    }

    public void saveShareImage(ChallengeEventEntity challengeEvent, Bitmap bitmap) {

        Observable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .map(bitmap1 -> {
                    String picPath = ImageUtilsV2.saveAsJpeg(bitmap1);
                    if (bitmap1 != null && !bitmap1.isRecycled()) {
                        //回收图片
                        bitmap1.recycle();
                    }
                    return picPath;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        String logError = "saveShareView  ERROR==>" + e.toString();
                        cancel();
                    }

                    @Override
                    public void onNext(String picPath) {
                        // The dialog is cancelled on both success and error, so it closes whether
                        // or not the share image was saved.
                        cancel();
                        // An empty or null path opens no share dialog.
                        if (!TextUtils.isEmpty(picPath)) {
                            showShareDialog(picPath, challengeEvent);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.challenge_share_view);
        ButterKnife.bind(this);
        applyFont(FontUtils.getDefault());
        setGravity(Gravity.CENTER);

        int id = R.drawable.ico_challenge_share_view_pic_success;

        // Seeded with the current time. The index drawn below ranges from 0 to shareTexts.length -
        // 1, and nextInt throws for an empty array.
        Random random = new Random(System.currentTimeMillis());

        UserInfo2 myInfo = ProviderRegistry.getUser().getMyInfo();
        Bitmap qrCode = QRUtils.getInstance().createQRCode(StringResolver.resolve("qrcode_level"), ScreenUtils.dpToPx(72.0F), ScreenUtils.dpToPx(72.0F));
        // createQRCode may return null, in which case a bundled drawable is shown instead.
        if (qrCode != null) {
            ivShareToDownloadApp.setImageBitmap(qrCode);
        } else {
            ivShareToDownloadApp.setImageDrawable(getResources().getDrawable(R.drawable.icon_share_to_download_app));
        }
        tv_challenge_share_user_name.setText(myInfo.getNick());
        button_challenge_share_conent.setText(shareTexts[random.nextInt(shareTexts.length)]);

        tv_challenge_share_title.setText(ResourceUtils.getString(R.string.challenge_success_view_challenge_complete, challengeEvent.getTitle()));

        iv_challenge_share_content.setImageResource(id);

        tv_challenge_share_subtitle.setText("MISSION COMPLETE");

        // Thumbnail URL built from the user's face URL and gender with a fixed processing suffix.
        String url_face = ImageUrlUtils.avatarThumbUrl(
                myInfo.getFaceurl(),
                myInfo.getGender(),
                "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90");
        // Loading is asynchronous; showUserPic runs when the bitmap is ready and then starts the
        // capture and save.
        ImageLoader.getInstance().loadBitmap(getContext(), url_face, this::showUserPic);


        // The root view is hidden at the end of onCreate, while showUserPic still reads the
        // dialog's content through getContentView for the capture.
        getRootView().setVisibility(View.INVISIBLE);
    }
}
