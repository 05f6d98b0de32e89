/*
 * Lets the user page through three daily card styles, change or restore the background, and share
 * the current page as an image. Daily data is loaded by a view model and pushed into the card
 * view; until then a default bean is shown. The share source renders the current page to a JPEG
 * when no valid cached file exists, caches the path per page and configures the share builder with
 * it. Changing the background clears that page's cached path so the next share redraws. Restoring
 * brings back the default-background render. Pages above the first, for both sharing and
 * background changes, are limited to VIP users.
 */
package co.evterix.middleware.activity.run;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.utils.image.RxPhotoCrop;
import co.evterix.app.widget.AutoScaleLayout;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.feed.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.share.DailyBean;
import co.evterix.middleware.viewmodel.RunShareViewModel;
import co.evterix.middleware.widget.run.share.DailyCardView2;
import co.evterix.middleware.widget.share.BottomShareView;
import co.evterix.topic.widget.DotLayout;

import com.google.gson.Gson;
import com.grouter.RouterActivity;
import com.yalantis.ucrop.UCrop;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.rx.SimpleSubscriber;
import app.progress.DialogMessenger;
import app.util2.AppConfig;
import app.util2.ResourceUtils;
import g.b.b.x0.ninepatch.PhotoSelectBuilder;
import app.share.SaveImageShare;
import app.share.ShareContent;
import app.middleware.ui.run.EditDailyCardFunction;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;

@RouterActivity("daily,priradex_daily")
public class EditDailyCardViewActivity extends AppCompactBaseActivity {

    @BindView(R2.id.btn_restore)
    public Button btn_restore;
    @BindView(R2.id.auto_scale_layout)
    public AutoScaleLayout autoScaleLayout;
    @BindView(R2.id.daily_card_view)
    public DailyCardView2 dailyCardView;
    @BindView(R2.id.dot_layout)
    public DotLayout dotLayout;
    @BindView(R2.id.share_view)
    public BottomShareView shareView;
    /**
     * Indexed by page (0 to 2, matching the three dots); an empty or null entry means the page
     * must be rendered again before sharing.
     */
    private final String[] savedPaths = new String[3];
    /**
     * Holds the render made with the default background for each page, reused by restore instead
     * of drawing again.
     */
    private final String[] originalPaths = new String[3];

    public IMyInfo myInfo;

    public RunShareViewModel shareViewModel;

    private ShareDialogV2.Builder2 shareBuilder;

    private Function2<Integer, Boolean, Unit> pageChangeListener;

    private Observable cropPhoto(String path) {
        // The crop output goes to the cache dir under a timestamp name; the replace collapses a
        // doubled slash when the cache dir already ends with one.
        String destFilePath = AppConfig.getCacheDir() + "/" + DateTime.now().toString();
        destFilePath = destFilePath.replace("//", "/");
        UCrop uCrop = UCrop.of(Uri.parse("file://" + path), Uri.parse("file://" + destFilePath))
                .withAspectRatio(1, 1) // 1：1比例
                .withMaxResultSize(1080, 1080); // 返回图片的大小
        return new RxPhotoCrop(this).cropImage(uCrop);
    }

    /**
     * Called by the card view on page change; the restore button is enabled only when that page
     * has a custom image, and Unit is returned to satisfy the Kotlin Function2 type.
     */
    private Unit updatePageState(Integer page, Boolean hasImage) {
        dotLayout.setCurrent(page);
        btn_restore.setEnabled(hasImage);
        return Unit.INSTANCE;
    }

    private void fetchUserInfo() {
        UserService2 user = ProviderRegistry.getUser();
        IMyInfo localInfo = user.getMyInfo();
        // Only a local profile with regtime 0 triggers observing for an update; the loaded info
        // then replaces myInfo.
        if (localInfo.getRegtime() == 0) {
            String json = "EditDailyCardViewActivity myinfo:" + new Gson().toJson(localInfo);
            user.observeMyInfo().observe(this, myInfo -> onUserInfoLoaded(localInfo, myInfo));
        }

    }

    private void observeViewModel() {
        shareViewModel.dailyLiveData.observe(this, b -> textShowDailyBean(b));
    }

    public static String[] getSavedPaths(EditDailyCardViewActivity activity) {
        // Returns the activity's own array, not a copy, so writes by the caller change the share
        // cache.
        return activity.savedPaths;
    }

    public static String[] getOriginalPaths(EditDailyCardViewActivity activity) {
        return activity.originalPaths;
    }

    public static ShareDialogV2.Builder2 getShareBuilder(EditDailyCardViewActivity activity) {
        return activity.shareBuilder;
    }

    private void setupDotLayout() {
        DotLayout.Params params = new DotLayout.Params();
        params.setNormalColor(ResourceUtils.getColor(R.color.GreyGreen));
        params.setSelectedColor(Color.parseColor("#FF0039"));
        // The count of 3 must match the length of savedPaths and originalPaths.
        params.setCount(3);
        params.setDotWidth(dpToPx(5));
        params.setDotHeight(dpToPx(5));
        params.setSpacing(dpToPx(5));
        dotLayout.setParams(params);
    }

    private void setupShareDialog() {
        (shareBuilder = new ShareDialogV2.Builder2().setActionListener(new ShareDialogV2.Builder2.ShareSource<String>() {
            @Override
            public Observable<String> observe(ShareDialogV2.Builder2 builder2) {
                int currentItem = dailyCardView.getCurrentItem();
                // Pages above index 0 need VIP; for others the returned Observable only shows the
                // membership toast when subscribed.
                if (currentItem > 0 && !LoginUserHolder.getInstance().isPriradexVip()) {
                    return Observable.create(subscriber -> showVipToast(subscriber));
                } else {
                    String path = savedPaths[currentItem];
                    // A cached path whose file no longer exists is cleared, forcing a fresh render
                    // below.
                    if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
                        path = "";
                        savedPaths[currentItem] = path;
                    }
                    if (TextUtils.isEmpty(path)) {
                        // The card's drawing cache is saved as JPEG, then recycled since only the
                        // file is kept.
                        Bitmap bmp = dailyCardView.getDrawingCache();
                        path = ImageUtilsV2.saveAsJpeg(bmp);
                        bmp.recycle();
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            // Throwing here makes the share attempt fail with the localized
                            // save-failed message, and nothing is cached.
                            throw new RuntimeException(getString(co.evterix.middleware.R.string.save_failed));
                        }
                        savedPaths[currentItem] = path;
                        // Only renders with the default background are recorded as originals, so
                        // restore never brings back a custom-background image.
                        if (!dailyCardView.isCustomBackground(currentItem)) {
                            originalPaths[currentItem] = path;
                        }
                        shareBuilder.setImagePath(path);
                        builder2
                                .withContentShare(new ShareContent("", "", path, ""))
                                .registerShare(new SaveImageShare(path));
                        return Observable.just(path);
                    } else {
                        shareBuilder.setImagePath(path);
                        builder2
                                .withContentShare(new ShareContent("", "", path, ""))
                                .registerShare(new SaveImageShare(path));
                        return Observable.just(path);
                    }
                }
            }

            private void showVipToast(Subscriber subscriber) {
                showToast("加入会员即可解锁日签样式");
            }
        })).setContentType("日签-分享");

        shareBuilder.setSharePosition("日签主页");
        shareBuilder.setDefaultBackground(true);
        // Uses the page shown at setup, 1-based: page 0 gives style 1. It is set once here and not
        // updated on page change.
        shareBuilder.setContentPattern("日签样式" + (dailyCardView.getCurrentItem() + 1));
        shareView.setBuilder(shareBuilder);
    }

    private void onUserInfoLoaded(IMyInfo before, IMyInfo after) {
        this.myInfo = after;
    }

    private void textShowDailyBean(DailyBean dailyBean) {
        // A null value is ignored, so the default card from onCreate stays on screen.
        if (dailyBean == null) {
            return;
        }
        dailyCardView.setDailyData(dailyBean, null, pageChangeListener, true);

    }

    @OnClick(R2.id.btn_change_background)
    public void onChangeBackground(View v) {
        AnalyticsManager.appClick("日签-更换背景图");
        // Uses the same VIP rule as sharing, but reads the page from the dot indicator.
        if (!LoginUserHolder.getInstance().isPriradexVip() && dotLayout.getCurrent() > 0) {
            showToast("加入会员即可解锁日签样式");
            return;
        }
        new PhotoSelectBuilder(this).setFuncType("func_daysign").selectPath(null)
                .flatMap(new EditDailyCardFunction(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        int currentItem = dailyCardView.getCurrentItem();
                        dailyCardView.setBackgroundImagePath(s);
                        btn_restore.setEnabled(true);
                        shareBuilder.setDefaultBackground(false);
                        // Clears only the cached render for this page so the next share redraws
                        // with the new background; originalPaths is untouched.
                        savedPaths[currentItem] = "";
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.evterix.middleware.R.layout.activity_edit_daily_card_view);
        setTitle(co.evterix.middleware.R.string.mid_run_daily);
        ButterKnife.bind(this);

        // The container is a square of screen width minus 32dp, while the card itself is laid out
        // at a fixed 1080x1080 px, matching the crop's maximum result size.
        int i = getScreenWidth() - dpToPx(32);
        autoScaleLayout.getLayoutParams().width = i;
        autoScaleLayout.getLayoutParams().height = i;
        dailyCardView.getLayoutParams().width = 1080;
        dailyCardView.getLayoutParams().height = 1080;

        shareViewModel = (RunShareViewModel) ViewModelProviders.of(this).get(RunShareViewModel.class).attach(this, new DialogMessenger(this));
        // Loading before observing is fine: LiveData hands the latest value to an observer once it
        // becomes active.
        shareViewModel.loadDaily();
        setupDotLayout();
        observeViewModel();
        // setupShareDialog reads the card's current item, so the card view must already be bound.
        setupShareDialog();

        myInfo = ProviderRegistry.getUser().getMyInfo();

        // The listener must exist before setDailyData and before loaded data arrives; observers
        // only receive values once the activity is started, after onCreate.
        pageChangeListener = (page, hasImage) -> updatePageState(page, hasImage);
        dailyCardView.setDailyData(DailyBean.getDefault(), null, pageChangeListener, true);
        dailyCardView.setClickPosition("日签-分享");

        fetchUserInfo();
    }

    @OnClick(R2.id.btn_restore)
    public void onRestoreBackground(View v) {
        AnalyticsManager.appClick("日签-恢复默认");
        dailyCardView.setBackgroundImagePath("");
        btn_restore.setEnabled(false);
        int currentItem = dailyCardView.getCurrentItem();
        // Restore reuses the default-background render if one was made; otherwise the page is
        // rendered again on the next share.
        if (!TextUtils.isEmpty(originalPaths[currentItem])) {
            savedPaths[currentItem] = originalPaths[currentItem];
        } else {
            savedPaths[currentItem] = "";
        }
        shareBuilder.setDefaultBackground(true);
    }

    /**
     * Public entry to the 1:1 crop used by the background picker, returning the crop Observable.
     */
    public Observable requestCrop(String path) {
        return cropPhoto(path);
    }
}
