/*
 * Wraps FollowApi calls whose answers arrive on the main thread and land in shared RxLiveData
 * fields. Several public fields are aliases of the same two objects, so followStatus, followResult
 * and followStatusData all carry one value, and so do the three total fields. Follow and unfollow
 * both end in onFollowChanged, which sets the status and broadcasts a UserFollowState on
 * LiveEventBus and on the greenrobot EventBus so that list pages and other listeners can update
 * their rows.
 */
package co.evterix.user.viewmodel;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.LifecycleOwner;

import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.follow.UserFollowStatus;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.user.api.FollowApi;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import follow.model.UserFollowState;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Follows and unfollows users through FollowApi, and loads the follow status with one user and a
 * user's follow totals. Each follow or unfollow sets the status and is posted as "user_follow"
 * (UserFollowState, with the list row's position when one is given); -1 is not following.
 */
public class FollowViewModel extends RxViewModel {
    public final RxLiveData<Integer> followStatusData = new RxLiveData<>();
    public final RxLiveData<FollowTotal> followTotalData = new RxLiveData<>();
    /** The names UserProvider reads: the loaded status, the status after a follow or unfollow, the totals. */
    public final RxLiveData<Integer> followStatus = followStatusData;
    public final RxLiveData<Integer> followResult = followStatusData;
    public final RxLiveData<FollowTotal> followTotal = followTotalData;
    public final RxLiveData<FollowTotal> followTotalLiveData = followTotalData;
    /**
     * A separate object from the single status, filled only by loadFollowStatuses.
     */
    public final RxLiveData<List<UserFollowStatus>> followStatuses = new RxLiveData<>();
    private final FollowApi followApi = ApiFactory.create(FollowApi.class);

    /**
     * Same as attach, but typed as the base class.
     */
    public RxViewModel init(LifecycleOwner owner, ProgressToastView progressToast) {
        return attach(owner, progressToast);
    }

    public void loadFollowStatus(int uid) {
        followApi.getFollowStatus(uid).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Integer>() {
            @Override
            public void onNext(Integer status) {
                followStatusData.setValue(status);
            }
        });
    }

    public void loadFollowStatuses(List<Integer> uids) {
        // Turns the list into a comma list: [3, 7] prints as "[3, 7]" and becomes "3,7", and an
        // empty list becomes an empty string.
        String toUids = uids.toString().replace("[", "").replace("]", "").replace(" ", "");
        followApi.getFollowStatuses(toUids).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<List<UserFollowStatus>>() {
            @Override
            public void onNext(List<UserFollowStatus> statuses) {
                followStatuses.setValue(statuses);
            }
        });
    }

    public void loadFollowTotal(int uid) {
        followApi.getFollowTotal(uid).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<FollowTotal>() {
            @Override
            public void onNext(FollowTotal total) {
                followTotalData.setValue(total);
            }
        });
    }

    public void follow(int uid) {
        // Passes position 0 when no list row is given.
        follow(uid, 0);
    }

    public void follow(final int uid, final int position) {
        followApi.follow(uid).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Integer>() {
            @Override
            public void onNext(Integer status) {
                // The server's status becomes the new state, whereas unfollow always uses -1.
                onFollowChanged(uid, status, position);
            }
        });
    }

    public void unfollow(int uid) {
        unfollow(uid, 0);
    }

    public void unfollow(final int uid, final int position) {
        followApi.unfollow(uid).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>() {
            @Override
            public void onNext(String ignored) {
                // The server's answer is ignored; -1 is what listeners read as not following.
                onFollowChanged(uid, -1, position);
            }
        });
    }

    private void onFollowChanged(int uid, int status, int position) {
        // Set before posting, so observers of this view model update even when no event listener
        // exists.
        followStatusData.setValue(status);
        UserFollowState state = new UserFollowState(uid, status);
        state.setPosition(position);
        // Posted on both buses: LiveEventBus reaches lifecycle-bound observers such as the
        // discover list, and EventBus reaches its registered subscribers.
        LiveEventBus.get("user_follow", UserFollowState.class).post(state);
        EventBus.getDefault().post(state);
    }
}
