/*
 * Runs the follow-ups after a run record is uploaded. When an Activity is given, it shows an
 * advert dialog and a one-time shoe-feedback prompt. It then refreshes level, QQ openid, training,
 * bets and plans, and saves red-dot state after a delay. The badge detail and level-upgrade
 * screens open only once readyCount reaches two, counted by showMyInfo (the MyInfoPresenter
 * callback started in loadLevel) and by incrementReady. Both screens are resolved on the IO
 * scheduler and routed through GRouter on the main thread. readyCount lives on the shared instance
 * from getInstance and is never reset in this class.
 */
package app.links;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.evterix.app.R;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.db.MyInfo;
import co.evterix.app.ui.record.RecordHistoryActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.AdvertRunFinishDialog;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.shoe.bean.UserShoe;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;

import app.core.AppBootstrap;
import app.core.LoginUserHolder;
import common.base.core.manager.RedDotManager;
import app.rx.SimpleSubscriber;
import app.middleware.provider.BadgeService;
import app.middleware.provider.BetService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.TrainingService;
import app.user.dao.RunLevelHelper;
import app.user.myinfo.presenter.MyInfoPresenter;
import app.user.view.myinfo.MyInfoView;
import app.util2.AppContext;
import app.util2.PreferenceStore;
import app.runner.main.util2.QqOpenIdApi;
import app.util2.ResourceUtils;
import app.util2.SystemUtils;
import plan.model.EmptyPlanMarker;
import app.shoe.dao.UserShoeDao;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;

public class RunFinishHelper implements MyInfoView {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile RunFinishHelper instance;
    public RunLevelHelper levelStore;

    /**
     * Counts readiness signals from showMyInfo and incrementReady. Once it is two or more, every
     * showMyInfo call opens the badge and level screens.
     */
    private int readyCount;

    private int level;
    private boolean suppressed;

    public RunFinishHelper() {
        levelStore = new RunLevelHelper();
        suppressed = false;
    }

    /**
     * Prompts for feedback on the shoe stored under the "user shoe id" preference, at most once
     * per shoe id. The per-shoe flag defaults to true and is cleared before the shoe is looked up,
     * so a shoe missing from the local table never prompts again either.
     */
    private void showShoeFeelDialog(final Activity activity) {
        int shoeId = PreferenceStore.getInstance().getInt("user shoe id", 0);
        boolean directShow = PreferenceStore.getInstance().getBoolean("user_shoe_id_" + shoeId, true);
        if (!directShow || shoeId <= 0) {
            return;
        }

        PreferenceStore.getInstance().putBoolean("user_shoe_id_" + shoeId, false);
        UserShoeDao shoeManager = new UserShoeDao();
        final UserShoe shoe = shoeManager.getUserShoe(shoeId);
        if (shoe == null || shoe.getShoeId() <= 0) {
            return;
        }

        // Not cancelable, so the user must pick comment or cancel. Comment opens that shoe's
        // detail page, and both choices are logged to analytics.
        new MyMaterialDialog.Builder(activity)
                .title(R.string.shoe_feel)
                .content(String.format(ResourceUtils.getString(R.string.first_use), shoe.shoeName))
                .positiveText(R.string.runafter_comment_shoe_yes)
                .negativeText(R.string.runafter_comment_shoe_no)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AnalyticsManager.appClick("跑鞋感受弹窗-去评论");

                        GActivityCenter.ShoeDetailActivityV2()
                                .shoeid(shoe.getShoeId())
                                .start(activity);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AnalyticsManager.appClick("跑鞋感受弹窗-取消");
                    }
                })
                .show();
    }

    public static RunFinishHelper getInstance() {
        if (instance == null) {
            synchronized (RunFinishHelper.class) {
                if (instance == null) {
                    instance = new RunFinishHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Reads the stored level synchronously, then starts MyInfoPresenter, whose result arrives
     * through showMyInfo and counts as one readiness signal.
     */
    private void loadLevel() {
        int uid = LoginUserHolder.getInstance().getUid();
        level = levelStore.getLevel(uid);
        new MyInfoPresenter(this)
                .loadMyInfo(uid);
    }

    @Override
    public void showMyInfo(IMyInfo user) {
        readyCount++;
        if (readyCount < 2) return;

        openBadgeDetail();
        openLevelUpgrade();
    }

    public int getCount() {
        return readyCount;
    }

    public void showUpgradeDialog() {
        // Proceeds only while red dot 1001 is still on, then clears it, so the badge refresh runs
        // once per red-dot state.
        if (!RedDotManager.getInstance().hasRedDot(1001)) {
            return;
        }

        RedDotManager.getInstance().clearRedDot(1001);
        BadgeService badgeService = ProviderRegistry.getBadge();
        if (null != badgeService) {
            badgeService.refreshBadges();
        }
    }

    /**
     * Runs both red-dot checks; each one does its work only while its own red dot is set.
     */
    public void showPendingDialogs() {
        showUpgradeDialog();
        showOtherDialog();
    }

    public void showOtherDialog() {
        // Red dot 1002 is only cleared here, once it is seen set.
        if (!RedDotManager.getInstance().hasRedDot(1002)) {
            return;
        }

        RedDotManager.getInstance().clearRedDot(1002);
    }

    /**
     * Post-run refreshes that need no Activity; RunRecordUploader calls this directly when its
     * context is not an Activity.
     */
    public void finishRunTasks() {
        loadLevel();

        uploadQqOpenId(); // 上传qq openid

        TrainingService training = ProviderRegistry.getTraining();
        training.clearTraining();
        training.syncTraining();

        BetService bet = ProviderRegistry.getBet();
        bet.setBetVisible(false);
        bet.loadBets();

        EventBus.getDefault().post(new EmptyPlanMarker());

        // The timer emits once and then completes after two seconds, so onCompleted saves red-dot
        // state two seconds after this call; errors are ignored.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        RedDotManager.getInstance().save();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long value) {

                    }
                });
    }

    /**
     * The advert dialog shows only while the given Activity is on top, and the shoe prompt is
     * built on it, before the common tasks run.
     */
    public void onRunFinish(Activity activity) {
        if (SystemUtils.isActivityOnTop(activity)) {
            // 显示广告
            AdvertRunFinishDialog advertDialog = new AdvertRunFinishDialog(activity);
            advertDialog.show();
        }

        // 跑鞋感受对话框
        showShoeFeelDialog(activity);
        finishRunTasks();
    }

    public void markSuppressed() {
        suppressed = true;
    }

    /**
     * Adds a readiness signal without loading user info; together with one showMyInfo call this
     * reaches the threshold of two.
     */
    public void incrementReady() {
        readyCount++;
    }

    /**
     * Badge ids are read on the IO scheduler and, if there are any, turned into a shared badge
     * link for the logged-in uid with level 0. Routing then happens on the main thread with the
     * application context.
     */
    public void openBadgeDetail() {
        Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) {
                List<Integer> ids = new ArrayList<>();
                BadgeService badgeService = ProviderRegistry.getBadge();
                if (null != badgeService) {
                    ids = badgeService.getBadgeIds();
                }

                Uri result = null;
                if (ids.size() > 0) {
                    result = BadgeLinks.buildSharedBadgeUri(LoginUserHolder.getInstance().getUid(), ids, 0);
                }

                emitter.onNext(result);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Uri>() {
                    @Override
                    public void onNext(Uri uri) {
                        // A null Uri means there were no badge ids, so nothing is opened.
                        if (null == uri) {
                            return;
                        }

                        uri.toString();
                        GRouter.getInstance().startActivity(AppContext.getContext(), uri.toString());
                    }
                });
    }

    /**
     * Opens the level-upgrade page at most once per level, as recorded in levelStore, and not
     * while RecordHistoryActivity is the top activity.
     */
    public void openLevelUpgrade() {
        Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) {
                int level = levelStore.getLevel(LoginUserHolder.getInstance().getUid());
                Uri uri = null;
                if (!levelStore.isShown(level) &&
                        !SystemUtils.isTopActivity(AppContext.getContext(), RecordHistoryActivity.class.getName())) {
                    // Marked shown before the Uri is emitted, so a second call for the same level
                    // builds nothing even if routing has not happened yet.
                    levelStore.markShown(level);
                    // The link carries only the time the level was reached, looked up for the
                    // current uid.
                    uri = Uri.parse("priradex://level_upgrade?levelAchievedTime=" + levelStore.getAchievedTime(LoginUserHolder.getInstance().getUid()));
                }

                emitter.onNext(uri);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Uri>() {
                    @Override
                    public void onNext(Uri uri) {
                        if (null == uri) {
                            return;
                        }

                        uri.toString();
                        GRouter.getInstance().startActivity(AppContext.getContext(), uri.toString());
                    }
                });
    }

    /**
     * 上传qq openid
     */
    public void uploadQqOpenId() {
        // Skips the request when no QQ openid is stored; the server response is ignored.
        if (!TextUtils.isEmpty(MyInfo.getInstance().getQqopenid())) {
            QqOpenIdApi.upload(AppBootstrap.getContext())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {

                        }
                    });
        }
    }
}
