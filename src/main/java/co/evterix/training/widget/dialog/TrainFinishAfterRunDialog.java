/*
 * Builds a full-screen summary dialog shown after a training run and shares an image of it. The
 * constructor looks up the plan by the user plan's id and fills in the plan name, today's
 * distance, progress, total mileage, training count, today's date, and the logged-in user's nick
 * and avatar. The cancel button dismisses the dialog. The share button draws the layout_screenshot
 * view over a background card, saves that image, also saves a taller copy with a banner
 * underneath, and passes both file paths to a share dialog.
 */
package co.evterix.training.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.FullScreenDialogV2;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.bean.TrainData;
import co.evterix.training.bean.TrainPlan;
import co.evterix.training.bean.UserTrainPlan;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.LoginUserHolder;
import app.util2.DistanceUtils;
import app.util2.ImageLoader;
import app.share.PriradexRouteShare;
import app.share.ShareContent;
import shared.runner.training.data.repository.TrainPlanRepository;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TrainFinishAfterRunDialog extends FullScreenDialogV2 {
    @BindView(R2.id.tv_train_name)
    public TextView tvTrainName;
    @BindView(R2.id.tv_today_distance)
    public TextView tvTodayDistance;
    @BindView(R2.id.iv_avatar2)
    public SimpleDraweeView ivAvatar;
    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_time)
    public TextView tvTime;
    @BindView(R2.id.tv_distance)
    public TextView tvDistance;
    @BindView(R2.id.tv_process)
    public TextView tvProcess;
    @BindView(R2.id.tv_date)
    public TextView tvDate;
    /**
     * The drawing cache of this view becomes the shared image, and its width and height set the
     * size of both saved bitmaps.
     */
    @BindView(R2.id.layout_screenshot)
    public View layout_screenshot;

    public TrainFinishAfterRunDialog(@NonNull Context context,
                                     UserTrainPlan userTrainPlan, TrainData cacheTrainData) {
        super(context);

        setContentView(R.layout.dialog_train_finish);
        // Binding has to come after setContentView because the views are looked up in the content
        // just set. Until it runs, every annotated field is null.
        ButterKnife.bind(this);

        TrainPlan plan = new TrainPlanRepository().getPlanById(userTrainPlan.getPlanId());
        StringBuilder s = new StringBuilder();
        s.append("「 ");

        String name = plan.getPlanName();
        // Every character of the plan name is followed by a space. A name "5K" becomes "「 5 K  」",
        // with two spaces before the closing bracket because the loop's trailing space meets the
        // leading space of " 」".
        for (int i = 0; i < name.length(); i++) {
            s.append(name.charAt(i));
            s.append(" ");
        }
        s.append(" 」");
        tvTrainName.setText(s.toString());
        // Today's meters come from the cached run's plan detail, while the figures below come from
        // the user plan's running totals.
        tvTodayDistance.setText(DistanceUtils.format(cacheTrainData.getUserTrainPlanDetail().getRunMeter()));

        tvProcess.setText(String.valueOf(userTrainPlan.getFinishPercent()));
        tvDistance.setText(DistanceUtils.format(userTrainPlan.getRunMileage()));
        tvTime.setText(String.valueOf(userTrainPlan.getDoTrainNum()));
        // The dashes and spaces in the pattern are literal text placed around the current day's
        // year, month and day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("- yyyy.MM.dd -");
        tvDate.setText(simpleDateFormat.format(new Date()));
        String nick = LoginUserHolder.getInstance().getNick();
        String head = LoginUserHolder.getInstance().getFaceurl();
        tvName.setText(nick);
        ImageLoader.initialize();
        ImageLoader.display(head, ivAvatar);
    }

    @OnClick(R2.id.btn_cancel)
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        // The click is reported to the analytics helper after the dialog has already been
        // dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @OnClick(R2.id.btn_share)
    public void onClickShare(View v) {
        shareScreenshot();
    }

    private void shareScreenshot() {
        // With the drawing cache on, getDrawingCache returns the view's current rendering as a
        // bitmap sized to the view.
        layout_screenshot.setDrawingCacheEnabled(true);
        Bitmap screenShot = layout_screenshot.getDrawingCache();
        // The decoded background is copied into a mutable ARGB_8888 bitmap so that a Canvas can
        // draw onto it later.
        Bitmap cardBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_dialog_train_finish)
                .copy(Bitmap.Config.ARGB_8888, true);

        // Stretching the card to the exact screenshot size lets the screenshot cover it from the
        // origin, so only transparent parts of the view show the background.
        cardBitmap = Bitmap.createScaledBitmap(cardBitmap, screenShot.getWidth(), screenShot.getHeight(), true);
        Canvas canvas = new Canvas(cardBitmap);
        canvas.drawBitmap(screenShot, 0, 0, null);
        // cardPath holds the card only and feeds the in-app share.
        String cardPath = ImageUtilsV2.saveAsJpeg(cardBitmap);


        Bitmap bannerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.image_train_finish_download_info)
                .copy(Bitmap.Config.ARGB_8888, true);
        // The banner is scaled to the screenshot's width and keeps its aspect ratio, using integer
        // division. For example, a 1080-wide screenshot and a 750x200 banner give 1080*200/750 =
        // 288 rows.
        bannerBitmap = Bitmap.createScaledBitmap(bannerBitmap, screenShot.getWidth(),
                screenShot.getWidth() * bannerBitmap.getHeight() / bannerBitmap.getWidth(), true);
        // The height is the card's height plus the banner's. The card already matches the
        // screenshot height, so the banner drawn at y = screenshot height sits directly under the
        // card.
        Bitmap concat = Bitmap.createBitmap(cardBitmap.getWidth(), cardBitmap.getHeight() + bannerBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas concatCanvas = new Canvas(concat);
        concatCanvas.drawBitmap(cardBitmap, 0, 0, null);
        concatCanvas.drawBitmap(screenShot, 0, 0, null);
        concatCanvas.drawBitmap(bannerBitmap, 0, screenShot.getHeight(), null);
        String cardWithBannerPath = ImageUtilsV2.saveAsJpeg(concat);


        // The external share gets the card with the banner (cardWithBannerPath). The in-app share
        // gets the card alone (cardPath).
        new ShareDialogV2.Builder2()
                .setContentShare(new ShareContent(null, null, cardWithBannerPath, null))
                .setInAppShare(new PriradexRouteShare(null, null, cardPath, null))
                .build(getContext())
                .show();
    }
}
