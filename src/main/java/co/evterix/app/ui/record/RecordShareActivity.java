/*
 * Renders the user's accumulated run statistics into a RecordScoreShareView, scales it to fit the
 * screen, and shares it as a saved JPEG. onCreate binds the views and builds the share view.
 * initData then wires the run-count and summary LiveData into that view and starts both loads, and
 * initView sizes the layout and creates the share dialog builder. The image is captured from the
 * view only when the dialog asks for content. The two background buttons switch between a picked,
 * cropped photo and the default, keeping the restore button and the builder's default flag in
 * step.
 */
package co.evterix.app.ui.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.LoginUserHolder;
import app.base.core.resource.Resource;
import app.rx.SimpleSubscriber;
import app.progress.record.RecordShareFunction;
import app.util2.AppConfig;
import app.util2.ScreenUtils;
import g.b.b.x0.ninepatch.PhotoSelectBuilder;
import app.share.SaveImageShare;
import app.share.ShareContent;
import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.UserRunCount;
import co.evterix.app.ui.record.share.RecordScoreShareView;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.utils.image.RxPhotoCrop;
import co.evterix.app.viewmodel.UserRunCountViewModel;
import co.evterix.app.widget.AutoScaleLayout;
import co.evterix.app.widget.BasicShareView;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.record.bean.RecordInfo;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.umeng.socialize.UMShareAPI;
import com.yalantis.ucrop.UCrop;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;

import org.joda.time.DateTime;

import rx.Observable;

@RouterActivity("record_share")
public class RecordShareActivity extends AppCompactBaseActivity {

    private RecordScoreShareView scoreShareView;
    private Context context;


    /**
     * These static accessors return private fields of the given activity. The share source below
     * reads the builder through one of them.
     */
    public static RecordScoreShareView getScoreShareView(RecordShareActivity recordShareActivity) {
        return recordShareActivity.scoreShareView;
    }

    public static Context getActivityContext(RecordShareActivity activityContext) {
        return activityContext.context;
    }

    public static ShareDialogV2.Builder2 getShareDialogBuilder(RecordShareActivity activityContext) {
        return activityContext.shareDialogBuilder;
    }

    @BindView(R.id.autoScaleLayout)
    public AutoScaleLayout autoScaleLayout;


    @BindView(R.id.shareView)
    public BasicShareView shareView;
    @BindView(R.id.btn_share_restore)
    public Button btnShareRestore;

    private UserRunCountViewModel userRunCountViewModel;
    private RecordHistoryViewModel recordHistoryViewModel;
    private ShareDialogV2.Builder2 shareDialogBuilder;


    /**
     * The summary holder is obtained and observed before loadRecordInfo runs, because the view
     * model drops its result while that holder is null.
     */
    private void initData() {
        userRunCountViewModel = ViewModelProviders.of(this).get(UserRunCountViewModel.class);
        recordHistoryViewModel = ViewModelProviders.of(this).get(RecordHistoryViewModel.class);
        userRunCountViewModel.getRunCountLiveData().observe(this, this::updateUserRunCount);
        recordHistoryViewModel.getRecordInfoMutableLiveData().observe(this, new Observer<Resource<RecordInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<RecordInfo> recordInfoResource) {
                // A resource can carry both data and an error. Any data is applied first, then an
                // error adds a short toast.
                if (recordInfoResource == null) return;
                if (recordInfoResource.data != null) {
                    scoreShareView.setRecordInfo(recordInfoResource.data);
                }
                if (recordInfoResource.isError()) {
                    Toast.makeText(getActivityContext(RecordShareActivity.this), recordInfoResource.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        userRunCountViewModel.getUserRunCount();
        // Requests the summary for the logged-in user, passing 0 as the year.
        recordHistoryViewModel.loadRecordInfo(LoginUserHolder.getInstance().getUid(), 0);
    }

    private void initView() {
        setTitle("分享我的成绩");

        int viewWidth;
        int viewHeight;
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // The view gets the screen height minus 257dp, and its width is derived from that height.
        viewHeight = screenHeight - dpToPx(257);
        // The multiplication runs before the integer division, so a height of 1500 px gives
        // 1500 * 280 / 411 = 1021.
        viewWidth = viewHeight * 280 / 411;

        // The width is raised to at least 278dp, but the height is left as is. For example, a
        // computed width of 700 px with a minimum of 770 px uses 770 px.
        int minWidth = dpToPx(278);
        autoScaleLayout.setBackgroundColor(Color.parseColor("#272634"));
        autoScaleLayout.getLayoutParams().width = viewWidth < minWidth ? minWidth : viewWidth;
        autoScaleLayout.getLayoutParams().height = viewHeight;
        // The scale view gets the same clamped width and the same height as the layout params.
        autoScaleLayout.setScaleView(scoreShareView, viewWidth < minWidth ? minWidth : viewWidth, viewHeight);
        initShareDialog();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_share);
        ButterKnife.bind(this);
        GRouter.inject(this);
        // Stored so that getActivityContext can return it to the observers.
        context = this;
        // The share view must exist before initData and initView, because both use it.
        scoreShareView = new RecordScoreShareView(this);
        initData();
        initView();
    }


    /**
     * The share source saves the view as a JPEG when the dialog requests content. It attaches that
     * path as image content plus a save-image share, and passes the path on. The
     * default-background flag starts as true, which matches the disabled restore button.
     */
    private void initShareDialog() {

        (shareDialogBuilder = new ShareDialogV2.Builder2().setActionListener(new ShareDialogV2.Builder2.ShareSource<String>() {
            @Override
            public Observable<String> observe(ShareDialogV2.Builder2 builder) {
                String imagePath;
                // The drawing cache is read at share time, so a background change made before
                // sharing appears in the image.
                Bitmap bitmap = scoreShareView.getDrawingCache();
                imagePath = ImageUtilsV2.saveAsJpeg(bitmap);
                ImageUtilsV2.recycleQuietly(bitmap);
                // An empty path or a missing file aborts the share with a save-failed
                // RuntimeException.
                if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                    throw new RuntimeException(getString(R.string.save_failed));
                }


                ShareContent rsb = new ShareContent("", "", imagePath, "");
                builder.withContentShare(rsb).registerShare(new SaveImageShare(imagePath));
                RecordShareActivity.getShareDialogBuilder(RecordShareActivity.this).setImagePath(imagePath);
                return Observable.just(imagePath);
            }

        })).setContentType("累计跑量图");

        shareDialogBuilder.setDefaultBackground(true);
        shareView.setBuilder(shareDialogBuilder);
    }

    private Observable cropToSquare(String path) {
        // The crop output is named by the current time inside the image cache directory. Any
        // doubled slash is collapsed, so a cache dir ending in a slash still yields one separator.
        String d = (AppConfig.getImageCacheDir() + "/" + DateTime.now().toString()).replace("//", "/");
        // Crops to a 1:1 ratio with the result capped at 1080 by 1080 pixels.
        UCrop uCrop = UCrop.of(Uri.parse("file://" + path), Uri.parse("file://" + d))
                .withAspectRatio(1, 1)
                .withMaxResultSize(1080, 1080);
        return new RxPhotoCrop(this).cropImage(uCrop);
    }

    /**
     * A null count is ignored, so the view keeps whatever it last showed.
     */
    private void updateUserRunCount(UserRunCount mUserRunCount) {
        if (null != mUserRunCount) {
            scoreShareView.setUserRunCountUI(mUserRunCount);
        }
    }

    @OnClick(R.id.btn_share_change_background)
    public void onChangeBackground(View view) {
        AnalyticsManager.appClick("分享累计跑量-更换背景图");
        // Picks a photo, crops it through RecordShareFunction, then on the main thread applies it.
        // It enables restore and marks the builder as not using the default background.
        new PhotoSelectBuilder(this)
                .selectPathDefault()//选择照片
                .flatMap(new RecordShareFunction(this))//裁剪
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        scoreShareView.setBackgroundUrl(s);
                        btnShareRestore.setEnabled(true);
                        shareDialogBuilder.setDefaultBackground(false);
                    }
                });


    }

    @OnClick(R.id.btn_share_restore)
    public void onRestoreBackground(View view) {
        AnalyticsManager.appClick("分享累计跑量-恢复默认");
        // Reverts to the default background, disables restore and sets the builder flag back to
        // default, undoing onChangeBackground.
        scoreShareView.clearBackground();
        btnShareRestore.setEnabled(false);
        shareDialogBuilder.setDefaultBackground(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can finish its own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public entry to the square crop, returning the crop observable unchanged.
     */
    public Observable cropImage(String path) {
        return cropToSquare(path);
    }
}
