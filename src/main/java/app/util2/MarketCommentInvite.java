/*
 * Decides whether to ask the user to rate the app in the app market, and shows that dialog.
 * checkAndShow counts calls in a static field and runs its checks on an IO thread only on the
 * third call. The checks are crew type, a 60-day gap since the last invite, and a two-day wait
 * after the current version is first checked. A failed check emits an error that the observer
 * ignores. Passing all of them records the show time and completes, and completion on the main
 * thread opens the dialog.
 */
package app.util2;

import android.app.Activity;

import androidx.annotation.NonNull;

import co.evterix.app.R;
import co.evterix.app.exception.MyException;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import crew.cache.CrewDbCache;
import crew.cache.CrewStateCache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.Observable;

public class MarketCommentInvite {

    /**
     * Static, so the count spans all activities for the life of the process and is never reset;
     * every call after the third also returns early.
     */
    private static int showCount;

    /**
     * 第3次调用时检查是否需要弹出应用市场评价邀请
     */
    public static void checkAndShow(final Activity activity) {
        showCount++;
        if (showCount != 3) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter emitter) {

                CrewStateV2 crewState = new CrewStateCache().getCurrentState();
                if (crewState != null && crewState.crewid > 0) {// 所在跑团不是面向用户的类型时不弹窗
                    CrewV2 crew = new CrewDbCache().findCrew(crewState.crewid, crewState.nodeId);
                    if (crew != null && crew.crewtype != 0) {
                        emitter.onError(new MyException("非面向用户"));
                        return;
                    }
                }

                // The version code is part of the key, so each new version gets its own
                // first-check time and its own two-day wait.
                String key = "firstCheckMarketCommentsInviteVersionTime" + SystemUtils.getVersionCode();
                // 60天内弹窗过不再重复弹窗
                long lastShowTime = PreferenceStore.getInstance().getLong("lastShowMarketCommentsInviteTime", 0L);
                // 60 * 24 * 60 * 60 * 1000L is 5,184,000,000 ms. The L makes the last product a
                // long, since that value exceeds the int range. Math.abs counts a clock set
                // backwards like elapsed time.
                if (Math.abs(System.currentTimeMillis() - lastShowTime) < 60 * 24 * 60 * 60 * 1000L) {
                    emitter.onError(new MyException("60天内不重复弹窗"));
                    return;
                }

                // 新版本安装2天内不弹窗
                long firstCheckTime = PreferenceStore.getInstance().getLong(key, 0L);
                // The first-check time is stored only once the 60-day check passes, so the two-day
                // wait starts from the first call that gets this far.
                if (firstCheckTime == 0) {
                    PreferenceStore.getInstance().putLong(key, System.currentTimeMillis());
                    firstCheckTime = System.currentTimeMillis();
                }
                if (Math.abs(System.currentTimeMillis() - firstCheckTime) < 24 * 2 * 60 * 60 * 1000L) {
                    emitter.onError(new MyException("新版本安装2天内不弹窗"));
                    return;
                }

                // The show time is saved here, before the dialog appears, so the next 60 days are
                // blocked even if the dialog never opens.
                PreferenceStore.getInstance().putLong("lastShowMarketCommentsInviteTime", System.currentTimeMillis());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        showInviteDialog(activity);
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(Object o) {}
                });
    }

    /**
     * Builds a two-button dialog that cannot be cancelled. Positive opens the market and logs a
     * click event; negative only logs one.
     */
    public static void showInviteDialog(final Activity activity) {
        final AnalyticsManager.Builder builder = new AnalyticsManager.Builder();
        new MyMaterialDialog.Builder(activity)
                .content(R.string.invite_comments_content)
                .positiveText(R.string.invite_comments_yes)
                .negativeText(R.string.invite_comments_no)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MarketLauncher.openMarket(activity);
                        AnalyticsManager.appClick("悦跑圈评价弹窗-去评论");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AnalyticsManager.appClick("悦跑圈评价弹窗-不了");
                    }
                })
                .show();
    }

}
