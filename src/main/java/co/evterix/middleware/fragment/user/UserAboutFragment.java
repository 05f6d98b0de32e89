/*
 * Fills a user profile section with the avatar's gender and equipped items, up to three badges
 * with a total, and a best-record panel. The host supplies data through setUid and setUserInfo.
 * The uid value present during onViewCreated drives the badge and equipment loads; setUid by
 * itself triggers no reload. onViewCreated binds the views, gets the badge service and two view
 * models, starts the loads and only then calls observeData. A user posted through setUserInfo
 * reaches onUserInfo, which sets the gender and asks for record history. That result reaches
 * onRecordChanged, which reads the userInfo field that setUserInfo stored.
 */
package co.evterix.middleware.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evterix.app.bean.PublishBadge;
import co.evterix.app.bean.PublishBadgeResult;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.widget.StrokeTextView;
import co.evterix.avatar.model.AvatarViewModel;
import co.evterix.avatar.widget.AvatarView;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.widget.record.RecordBestView;
import co.evterix.record.bean.RecordInfo;
import co.evterix.record.viewmodel.RecordHistoryViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import app.middleware.provider.BadgeService;
import app.middleware.provider.ProviderRegistry;
import app.progress.DialogMessenger;
import app.base.core.resource.Resource;
import app.util2.FontUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import java.util.List;

public class UserAboutFragment extends Fragment {

    @BindView(R2.id.ll_get_badges)
    public ViewGroup ll_get_badges;
    @BindView(R2.id.tv_user_nobadge)
    public TextView tv_user_nobadge;
    @BindView(R2.id.btn_best)
    public TextView btn_best;
    @BindView(R2.id.avatar_view)
    public AvatarView avatar_view;
    @BindView(R2.id.tv_badge_total)
    public TextView tv_badge_total;
    @BindView(R2.id.record_year_best)
    public RecordBestView recordBest;

    /**
     * ivBadges, tvBadgeNumbers and rlBadges are index-aligned: element i of each belongs to the
     * same badge slot, and showBadges relies on this.
     */
    @BindViews({R2.id.iv_first_badge, R2.id.iv_second_badge, R2.id.iv_third_badge})
    public SimpleDraweeView[] ivBadges;

    @BindViews({R2.id.tv_first_badge_number, R2.id.tv_second_badge_number, R2.id.tv_third_badge_number})
    public StrokeTextView[] tvBadgeNumbers;

    @BindViews({R2.id.rl_blur_first_badge, R2.id.rl_blur_second_badge, R2.id.rl_blur_third_badge})
    public ViewGroup[] rlBadges;
    /**
     * May be null when the registry returns no service; onViewCreated and bindBadge both check.
     */
    public BadgeService badgeManager;
    private Unbinder unbinder;

    /**
     * Defaults to 0 until setUid runs. It is read in onViewCreated, in onUserInfo and in the badge
     * click.
     */
    public int uid;
    /**
     * Set directly by setUserInfo, unlike userLiveData, so onRecordChanged can read it without
     * waiting for an emission.
     */
    public UserInfo userInfo;
    /**
     * postValue lets setUserInfo run before the view exists or off the main thread. LiveData keeps
     * the latest value, so the observer added later in observeData still receives it.
     */
    public MutableLiveData<UserInfo> userLiveData = new MutableLiveData<>();

    public LiveData<PublishBadgeResult> badgeResult;
    public AvatarViewModel avatarViewModel;
    public RecordHistoryViewModel recordHistoryViewModel;

    private void onEqptChanged(Resource r) {
        // A null resource or the code -876 clears the equipped list. Any other resource passes its
        // data as a raw List.
        if (r == null || r.code == -876) {
            avatar_view.setCurrentEqptList(null);
        } else {
            avatar_view.setCurrentEqptList((List) r.data);
        }
    }

    private void onBadgeResult(PublishBadgeResult result) {
        // An empty badge list shows the no-badge label and hides the badge row. Any other list
        // goes to showBadges, which does not change these two visibilities.
        if (result.getBadges().size() == 0) {
            tv_user_nobadge.setVisibility(View.VISIBLE);
            ll_get_badges.setVisibility(View.GONE);
            return;
        }
        showBadges(result);
    }

    private void onRecordChanged(RecordInfo r) {
        // userInfo must already be set by setUserInfo. This normally holds because loadHistory
        // is only triggered from onUserInfo.
        recordBest.bindRecordInfo(uid, userInfo.getGender(), r);
        // Asks the fragment's root view to lay out again after the record panel is rebound.
        requestLayout();
    }

    // -------------------- methods ----------------------
    private void observeData() {
        // This must run after badgeResult is assigned in onViewCreated, or the badge observe call
        // throws. Observers use the view lifecycle owner.
        userLiveData.observe(getViewLifecycleOwner(), user -> onUserInfo(user));
        avatarViewModel.getUserEqpt().observe(getViewLifecycleOwner(), r -> onEqptChanged(r));
        badgeResult.observe(getViewLifecycleOwner(), result -> onBadgeResult(result));
        recordHistoryViewModel.historyLiveData.observe(getViewLifecycleOwner(), r -> onRecordChanged(r));
    }

    private void showBestTitle() {
        btn_best.setText(R.string.user_personal_best);
    }


    /**
     * Only stores the value; loads already started in onViewCreated keep the earlier uid.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    private void requestLayout() {
        getView().requestLayout();
    }

    private void bindBadge(SimpleDraweeView iv, StrokeTextView tv, PublishBadge badge) {
        // A null badge leaves its slot as it was. Without a badge service, nothing is bound.
        if (badge == null) {
            return;
        }
        if (badgeManager != null) {
            iv.setImageURI(badgeManager.getBadgeShareUri(badge));

            if (badge.isWeekBadge()) {
                tv.setVisibility(View.VISIBLE);
                int number = badge.getNumber();
                tv.setStrokeColor(Color.parseColor("#568021"));
                tv.setStrokeWidth(ScreenUtils.dpToPx(2f));
                tv.setTypeface(FontUtils.getTypeface("fonts/Impact.ttf"));
                // Week badges show their number with a floor of 4: a number of 2 displays "4", and
                // 7 displays "7".
                tv.setText((number > 4 ? number + "" : 4 + ""));
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    private void onUserInfo(UserInfo it) {
        // Runs on every user emission, and each one starts another record-history load for the
        // current uid.
        showBestTitle();
        avatar_view.setGender(it.getGender());

        // 查询运动生涯记录
        recordHistoryViewModel.loadHistory(uid, null);
    }

    public void setUserInfo(UserInfo it) {
        userInfo = it;
        // The userInfo assignment comes first, so the field is set before onUserInfo can trigger
        // onRecordChanged.
        userLiveData.postValue(it);
    }

    public void showBadges(PublishBadgeResult result) {
        // The total comes from getAcquireNum, not from the list size, so it can exceed the three
        // slots shown.
        tv_badge_total.setText(ResourceUtils.getString(R.string.feed_all_n_badges, result.getAcquireNum()));
        List<PublishBadge> badgeList = result.getBadges();
        if (badgeList.size() == 0) {
            return;
        }
        // Fills only the first min(3, size) slots: five badges fill slots 0 to 2, and two badges
        // fill slots 0 and 1 and leave the third unchanged.
        for (int i = 0; i < Math.min(3, badgeList.size()); i++) {
            PublishBadge badge = badgeList.get(i);
            bindBadge(ivBadges[i], tvBadgeNumbers[i], badge);
        }

    }

    @OnClick(R2.id.rl_userinfo_badges)
    public void onBadgesClick(View view) {
        // Opens the badge screen for the same uid this fragment was loaded with.
        GActivityCenter.BadgeActivityV2()
                .uid(uid)
                .start(this);
    }


    // -------------------- lifecycle ----------------------

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_about, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds here rather than in onCreateView, so every bound field is still null until
        // onViewCreated.
        unbinder = ButterKnife.bind(this, view);

        badgeManager = ProviderRegistry.getBadge();
        avatarViewModel = ViewModelProviders.of(this).get(AvatarViewModel.class);
        // init returns a value that is cast back to the view model type before use.
        recordHistoryViewModel = (RecordHistoryViewModel) ViewModelProviders.of(this).get(RecordHistoryViewModel.class)
                .init(this, new DialogMessenger(view.getContext()));

        showBestTitle();
        // 拉取勋章
        badgeResult = badgeManager != null ? badgeManager.observePublishResult(uid, 3) : new MutableLiveData<>();
        // 拉取装扮
        avatarViewModel.loadUserEqpt(uid);

        // With no badge service, badgeResult is a MutableLiveData that never gets a value, so
        // onBadgeResult never runs.
        observeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field makes a repeated onDestroyView skip unbind, which would otherwise
        // throw "Bindings already cleared."
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
