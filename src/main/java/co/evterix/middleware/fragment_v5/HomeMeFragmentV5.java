/*
 * Builds the "me" tab from several view models and shared providers: the profile header, follow
 * and fan counts, feed count, points, crew count, last-used shoe, badges and member adverts.
 * onViewCreated binds the views, gets the view models and uid, draws the header from cached user
 * data, registers observers and then starts every load; each observer writes its result into its
 * own part of the screen. Unread messages, customer-service count, weekly report and badge notices
 * are kept in counters that getBadgeCount adds up for the base class through notifyHomeCallback.
 * Swipe-to-refresh, tab selection, resume, EventBus events and activity results each reload only
 * the parts they affect. Most click handlers stop guests with the visitor login check, send an
 * analytics click and open another screen.
 */
package co.evterix.middleware.fragment_v5;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.bean.PublishBadge;
import co.evterix.app.bean.UserExtraV2;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.eventbus.CrewAnnounceEvent;
import co.evterix.app.eventbus.CrewApplyEvent;
import co.evterix.app.eventbus.CrewEvnEvnet;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.StatusNestedScrollView;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.feed.viewmodel.FeedListViewModel;
import co.evterix.member.dialog.JoinVipDialog;
import co.evterix.middleware.R;
import co.evterix.middleware.activity.draft.DraftsActivity;
import co.evterix.middleware.bean.HomeMeVipAdvert;
import co.evterix.middleware.viewmodel.HomeMeViewModel;
import co.evterix.middleware.viewmodel.MissionViewModel;
import co.evterix.middleware.viewmodel.UnreadMsdViewModel;
import co.evterix.middleware.widget.HomeMeAdView;
import co.evterix.shoe.bean.LastUserShoe;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.viewmodel.UserShoeListViewModel;
import co.evterix.user.viewmodel.FollowViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import app.core.LoginUserHolder;
import app.base.core.ad.AdScrollHelper;
import app.agreement.FunctionAgreement;
import app.core.common.data.event.DataUpdateEvent;
import app.middleware.provider.AppService;
import app.middleware.provider.BadgeService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.user.dao.RunLevelHelper;
import app.upload.ImageUrlUtils;
import follow.model.UserFollowState;
import shoe.model.EmptyShoeMarker;
import user.list.model.EmptyUserListMarker;
import common.base.core.manager.RedDotManager;
import app.util2.DistanceUtils;
import app.util2.FontUtils;
import app.util2.NumberUtils;
import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.ServerConfig;
import lib.core.feed.event.PublicFeedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the swipe layout's refresh listener (set in onViewCreated), so a pull-down gesture calls
 * onRefresh.
 */
public class HomeMeFragmentV5 extends HomeBaseFragmentV5 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The close flag for the member privilege advert is stored in this preferences file under
     * KEY_CLOSE_ADVERT followed by the uid, so each account keeps its own flag.
     */
    private static final String SP_NAME = "vipConfig";
    private static final String KEY_CLOSE_ADVERT = "isCloseAdvert";

    @BindView(10243)
    public StatusNestedScrollView nested_scroll_view;
    @BindView(11139)
    public PriradexSwipeLayout swipeLayout;
    @BindView(9607)
    public ViewGroup layout_me_topbar;
    @BindView(9657)
    public LinearLayout layoutRootView;
    @BindView(12891)
    public TextView tv_title;

    @BindView(9443)
    public LinearLayout layout_bind_phone_tips;

    @BindView(12213)
    public View tv_message_count;

    @BindView(11026)
    public View service_count_view;

    @BindView(13196)
    public View view_badge_notice;

    @BindView(13323)
    public View view_weekly_report_notice;

    @BindView(9524)
    public View layout_device_tip;


    @BindView(12450)
    public TextView tv_record_title;
    @BindView(9091)
    public ImageView iv_level;
    @BindView(11832)
    public TextView tv_distance;

    @BindView(12257)
    public TextView tv_name;

    @BindView(8816)
    public VipUserHeadViewV2 iv_avatar;
    @BindView(12045)
    public TextView tv_id;


    @BindView(11962)
    public TextView tv_follow;
    @BindView(11932)
    public TextView tv_fans;
    @BindView(11936)
    public TextView tv_feed;


    @BindView(11470)
    public TextView tv_badge_count;

    @BindView(11719)
    public TextView tv_crew_count;

    @BindView(9265)
    public SimpleDraweeView iv_shoe;
    @BindView(10297)
    public ProgressBar pb_shoe;
    @BindView(12687)
    public TextView tv_shoe_tip;


    /**
     * These view models and providers are all assigned together in onViewCreated and stay null
     * before it; the null checks in onTabSelected and onHiddenChanged rely on that.
     */
    public UserShoeListViewModel shoeViewModel;
    public FollowViewModel followViewModel;
    public HomeMeViewModel homeMeViewModel;
    public UnreadMsdViewModel unreadMsgViewModel;
    public FeedListViewModel feedViewModel;
    public MissionViewModel missionViewModel;
    public BadgeService mainRepository;
    public AppService advertRepository;
    private UserService2 userRepository;
    private AdScrollHelper adScrollHelper;
    /**
     * Read once from LoginUserHolder in onViewCreated and used for every per-user load and for the
     * advert close key; a different login only takes effect when the view is created again.
     */
    private int uid;
    private RunLevelHelper runLevelHelper;
    /**
     * Last known counts; getBadgeCount resets negative values to zero and adds up the service,
     * message and weekly-report counts, so crewCount is shown on its own view but is not part of
     * that sum.
     */
    public int crewCount;
    public int serviceCount;
    public int messageCount;
    public int weeklyReportCount;
    /**
     * The badges last shown by refreshBadgeSection, null until it first runs; onBadge passes this
     * list to markBadgesSeen.
     */
    private List<PublishBadge> badges;
    /**
     * Created from the first advert that has a dialog advert and never replaced by later adverts;
     * onVipAdvertDialog only shows it when it exists.
     */
    private JoinVipDialog joinVipDialog;
    /**
     * Kept only so the click handlers can send the advert title with their analytics event.
     */
    private PublicAdvert hintAdvert;
    private PublicAdvert privilegeAdvert;


    /**
     * Request codes for startForResult; onActivityResult acts on the run record, crew and
     * bind-phone codes and does nothing for the others.
     */
    private static final int REQUEST_RUN_RECORD = 1;
    private static final int REQUEST_CREW = 2;
    private static final int REQUEST_SHOE = 3;
    private static final int REQUEST_BADGE = 4;
    public static final int REQUEST_BIND_PHONE = 11;

    @BindView(9389)
    public ImageView ivVipAdBig;
    @BindView(9390)
    public ImageView ivVipAdSmall;
    @BindView(9382)
    public ImageView ivUserVipAdClose;
    @BindView(9374)
    public ImageView ivUserBg;
    @BindView(9395)
    public ImageView ivVipLogo;
    @BindView(10843)
    public RelativeLayout rlVipAdSmall;
    @BindView(9372)
    public ImageView ivUserArrow;
    @BindView(13013)
    public TextView tvUserVipGet;
    @BindView(9661)
    public RelativeLayout layoutRunMember;
    @BindView(9663)
    public ConstraintLayout layoutRunMemberNotGet;
    @BindView(9662)
    public ConstraintLayout layoutRunMemberAd;
    @BindView(7737)
    public HomeMeAdView ad_view;
    @BindView(13012)
    public TextView tvUserVipCenter;
    /**
     * Assigned in onViewCreated before observeViewModels registers it with Unicorn; onDestroyView
     * removes it with the same instance.
     */
    private UnreadCountChangeListener unreadCountListener;
    /**
     * A single instance is kept in a field so onRefresh can pass the same observer every time;
     * LiveData ignores a repeat registration of an observer already attached with the same owner.
     */
    private final Observer<List<PublishBadge>> refreshBadgeObserver = this::onRefreshBadgeListUpdated;

    public HomeMeFragmentV5() {
        super("我");
    }

    /**
     * Three badge slots, filled in order by refreshBadgeSection; slots with no badge are hidden.
     */
    @BindViews({8837, 8838, 8839})
    public SimpleDraweeView[] iv_badges;
    private LinearLayout routeLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_me, container, false);
    }

    /**
     * Every observer is bound to the view lifecycle owner, so it stops when the view is destroyed
     * and is registered again on the next onViewCreated.
     */
    private void observeViewModels() {
        shoeViewModel.lastShoeLiveData.observe(getViewLifecycleOwner(), this::updateLastShoe);
        followViewModel.followTotalLiveData.observe(getViewLifecycleOwner(), this::updateFollowCounts);
        followViewModel.followTotalLiveData.getErrorLiveData().observe(getViewLifecycleOwner(), this::onFollowError);
        followViewModel.followTotalLiveData.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                swipeLayout.setRefreshing(false);
            }
        });
        unreadMsgViewModel.unreadCountLiveData.observe(getViewLifecycleOwner(), this::updateMessageCount);
        homeMeViewModel.crewCountLiveData.observe(getViewLifecycleOwner(), this::updateCrewCount);
        feedViewModel.feedCountLiveData.observe(getViewLifecycleOwner(), this::updateFeedCount);
        missionViewModel.jpointsLiveData.observe(getViewLifecycleOwner(), this::updateJpoints);

        homeMeViewModel.vipAdvertLiveData.observe(getViewLifecycleOwner(), this::updateVipAdvert);
        // When any advert-ready message is posted, the member adverts are rebuilt through
        // refreshVipAdvert, which delivers to updateVipAdvert.
        LiveEventBus.get("advert_ready", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                homeMeViewModel.refreshVipAdvert();
            }
        });

        // After the member screen reports an opened membership, the user info is reloaded with a
        // delay.
        LiveEventBus.get("open_member", String.class).observe(getViewLifecycleOwner(), this::refreshUserRepositoryDelayed);

        // The customer-service unread listener is registered only when that function is enabled;
        // onDestroyView checks the same flag before removing it.
        if (FunctionAgreement.isAnyFunctionEnabled("func_customer")) {
            Unicorn.addUnreadCountChangeListener(unreadCountListener, true);
        }
        // observeSticky also delivers the last message already posted, so the unread count is
        // reloaded once as soon as the view subscribes.
        LiveEventBus.get("im_message", String.class).observeSticky(getViewLifecycleOwner(), this::onImMessageEvent);

    }

    /**
     * Posts to a Handler on the current thread's looper, which is the main thread here, and
     * reloads my-info after 800 ms; the null check covers a fragment whose repository was never
     * assigned.
     */
    private void refreshUserRepositoryDelayed(String value) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getUserRepository(HomeMeFragmentV5.this) != null) {
                    getUserRepository(HomeMeFragmentV5.this).observeMyInfo();
                }
            }
        }, 800L);

    }

    private void onLiveBadgeListUpdated(List<PublishBadge> list) {
        refreshBadgeSection();
    }


    /**
     * Gets the total count and the first three badges from the badge provider, shows the new-badge
     * dot when the view model reports a new badge, and fills the slots before notifying the base
     * class so the summed count includes the dot.
     */
    private void refreshBadgeSection() {
        BadgeService badgeService = ProviderRegistry.getBadge();
        int badgeCount = badgeService.getBadgeCount();
        tv_badge_count.setText(ResourceUtils.getString(R.string.home_me_total_n, badgeCount));

        badges = badgeService.getBadgesOf(3);
        view_badge_notice.setVisibility(homeMeViewModel.hasNewBadge(badges) ? View.VISIBLE : View.GONE);
        // With two badges, slots 0 and 1 are filled and shown and slot 2 is set to GONE; with
        // four, only the first three come back from getBadgesOf(3).
        for (int i = 0; i < iv_badges.length; i++) {
            if (i < badges.size()) {
                PublishBadge badge = badges.get(i);
                // A badge not yet acquired is shown with its grey image, and each image URL gets a
                // 200x200 webp thumbnail suffix.
                String imageUrl = badge.isAcquire() ? badge.getImageUrl() : badge.getImageurlGrey();
                iv_badges[i].setVisibility(View.VISIBLE);
                iv_badges[i].setImageURI(
                        ImageUrlUtils.appendThumbVersion(imageUrl, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90")
                );
            } else {
                iv_badges[i].setVisibility(View.GONE);
            }
        }
        notifyHomeCallback();
    }


    /**
     * Draws the header from data the user provider already holds, without a network call; it needs
     * userRepository, runLevelHelper, uid and homeMeViewModel, so it must run after onViewCreated
     * has assigned them.
     */
    private void refreshUserInfo() {
        UserExtraV2 userExtraV2 = userRepository.getUserExtra(uid);
        String userrunlevel = userExtraV2.getUserrunlevel();
        tv_record_title.setText(ResourceUtils.getString(runLevelHelper.getLevelTitleRes(userrunlevel)));
        iv_level.setImageLevel(runLevelHelper.getLevelIconIndex(userrunlevel));

        // A guest has no server total, so the distance comes from HomeMeViewModel.totalMeters();
        // either value is cut to an int before being formatted as kilometres.
        int total = (int) (LoginUserHolder.isGuest() ? HomeMeViewModel.totalMeters() : userExtraV2.allmeter);
        tv_distance.setText(ResourceUtils.getString(R.string.home_me_xx_km, DistanceUtils.formatKm(total)));

        IMyInfo info = userRepository.getMyInfo();
        tv_name.setText(info.getNick());
        tv_id.setText(getString(R.string.tab_me_priradex_id) + "：" + uid);
        iv_avatar.setUser(info.toUser(), dpToPx(57.0F));
        // The bind-phone tip shows whenever the account has no phone number and hides once one is
        // bound and the info is redrawn.
        layout_bind_phone_tips.setVisibility(TextUtils.isEmpty(info.getCell()) ? View.VISIBLE : View.GONE);
        // Member and non-member get different background, name and id colours, logo and arrow; for
        // non-members the privilege advert's visibility is left to updateVipAdvert.
        if (LoginUserHolder.getInstance().isPriradexVip()) {
            ivUserBg.setImageResource(R.drawable.bg_user_vip);
            tv_name.setTextColor(getResources().getColor(R.color.TextGolden));
            ivVipLogo.setImageResource(R.drawable.icon_vip_logo);
            ivUserArrow.setImageResource(R.drawable.ico_home_5_arrow_vip);
            tv_id.setTextColor(getResources().getColor(R.color.TextGolden));
            layoutRunMemberNotGet.setVisibility(View.GONE);
            layoutRunMember.setVisibility(View.VISIBLE);
            layoutRunMemberAd.setVisibility(View.GONE);
        } else {
            ivUserBg.setImageResource(R.drawable.bg_user_not_vip);
            tv_name.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));
            ivVipLogo.setImageResource(R.drawable.icon_vip_not_logo);
            ivUserArrow.setImageResource(R.drawable.ico_home_5_arrow);
            tv_id.setTextColor(getResources().getColor(R.color.TextSecondary));
            layoutRunMemberNotGet.setVisibility(View.VISIBLE);
            layoutRunMember.setVisibility(View.GONE);

        }

        // Rebuilding the adverts here makes them follow the member state just drawn, since
        // updateVipAdvert only shows the privilege advert to non-members.
        homeMeViewModel.refreshVipAdvert();
    }

    private void onImMessageEvent(String imMessageEvent) {
        unreadMsgViewModel.loadUnreadCount(false, getContext());
    }

    /**
     * A null result or a result without detail shows the add-shoe prompt; otherwise the cover (or
     * a default image), the remaining-life bar and the shoe name are shown.
     */
    private void updateLastShoe(LastUserShoe lastUserShoe) {
        if (lastUserShoe != null && lastUserShoe.getDetail() != null) {
            UserShoe userShoe = lastUserShoe.getDetail();
            iv_shoe.setVisibility(View.VISIBLE);
            pb_shoe.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(userShoe.getCoverImg())) {
                iv_shoe.setImageResource(R.drawable.img_shoe_default);
            } else {
                iv_shoe.setImageURI(ImageUrlUtils.appendThumbVersion(userShoe.getCoverImg(), "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"));
            }
            // 以 900 公里为跑鞋寿命计算磨损比例
            double position = userShoe.getAllmeter() / 900000.0;
            if (position < 0.01) {
                position = NumberUtils.roundHalfUp(1, position);
            } else if (position > 1) {
                position = 1;
            }
            // Progress is the share of life left; for example 450,000 m gives position 0.5 and
            // progress 50, while 1,200,000 m gives 1.33, which is clamped to 1 and gives progress
            // 0.
            double nextPosition = 1 - position;
            pb_shoe.setProgress((int) (nextPosition * 100));
            tv_shoe_tip.setText(getString(R.string.tab_me_recently_used) + " " + userShoe.getName());
        } else {
            // INVISIBLE keeps the bar's space in the layout while the shoe image is removed
            // entirely.
            pb_shoe.setVisibility(View.INVISIBLE);
            iv_shoe.setVisibility(View.GONE);
            tv_shoe_tip.setText(getString(R.string.tab_me_add_your_shoes_right_now));
        }
    }

    /**
     * Also ends the pull-to-refresh spinner, since onRefresh leaves it running until the follow
     * total or its error arrives.
     */
    private void updateFollowCounts(FollowTotal followTotal) {
        swipeLayout.setRefreshing(false);
        tv_follow.setText(followTotal.getFollowTotal() + "");

        int fansTotal = followTotal.getFansTotal();
        String hits;
        // For example 123,456 fans gives 12.3456, formatted to one decimal with the ten-thousand
        // suffix; 99,999 is shown as is, and 100,000,000 or more shows a fixed capped text.
        if (fansTotal >= 10000 * 10000) {  // 1亿及以上
            hits = "99999+";
        } else if (fansTotal >= 100000 && fansTotal < 10000 * 10000) {  // 介于10万~1亿之间的，保留一位小数
            hits = NumberUtils.formatDecimal(1, fansTotal / 10000.0) + "万";
        } else {
            hits = String.valueOf(fansTotal);
        }
        tv_fans.setText(hits);
    }

    private void onFollowError(Throwable throwable) {
        swipeLayout.setRefreshing(false);
    }

    /**
     * A positive count only shows a dot; the number itself is stored for getBadgeCount.
     */
    private void updateMessageCount(Integer messageCount) {
        tv_message_count.setVisibility(messageCount > 0 ? View.VISIBLE : View.GONE);
        this.messageCount = messageCount;
        notifyHomeCallback();
    }

    /**
     * The count is shown only when positive and capped in text, so 150 appears as 99+ while 42
     * appears as 42.
     */
    private void updateCrewCount(Integer crewCount) {
        tv_crew_count.setVisibility(crewCount > 0 ? View.VISIBLE : View.GONE);
        tv_crew_count.setText(crewCount > 99 ? "99+" : String.valueOf(crewCount));
        this.crewCount = crewCount;
        notifyHomeCallback();
    }

    /**
     * Counts above 999 show 999+, so 1000 shows 999+ while 999 shows 999.
     */
    private void updateFeedCount(Integer feedCount) {
        tv_feed.setText(feedCount > 999 ? "999+" : "" + feedCount);
    }

    /**
     * A null value leaves the current text as it is.
     */
    private void updateJpoints(Integer jpoints) {
        if (jpoints != null) {
            tv_jpoints.setText(String.valueOf(jpoints));
        }
    }


    @BindView(12120)
    public TextView tv_jpoints;

    @OnClick(9593)
    public void onJpoints() {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        AnalyticsManager.appClick("我-悦力值");
        GActivityCenter.MissionCenterActivity().start(getContext());
    }


    /**
     * Handles three optional adverts independently: the small hint advert, the privilege banner
     * and the join dialog; a missing hint hides its row with INVISIBLE so the layout keeps its
     * space.
     */
    private void updateVipAdvert(HomeMeVipAdvert homeMeVipAdvert) {
        if (homeMeVipAdvert.getHintAdvert() != null) {
            rlVipAdSmall.setVisibility(View.VISIBLE);
            Glide.with(this).load(homeMeVipAdvert.getHintAdvert().getImgUrl()).into(ivVipAdSmall);
            hintAdvert = homeMeVipAdvert.getHintAdvert();
        } else {
            rlVipAdSmall.setVisibility(View.INVISIBLE);
        }
        if (homeMeVipAdvert.getShowPrivilegeAdvert() != null) {
            // The banner is shown only to non-members who have not closed it for this uid; the
            // advert is still stored so a later click can report its title.
            if (!LoginUserHolder.getInstance().isPriradexVip() && !isAdClosed(getContext())) {
                layoutRunMemberAd.setVisibility(View.VISIBLE);
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)));
                Glide.with(getContext()).load(homeMeVipAdvert.getShowPrivilegeAdvert().getImgUrl()).apply(options).into(ivVipAdBig);
            }
            privilegeAdvert = homeMeVipAdvert.getShowPrivilegeAdvert();
        } else {
            layoutRunMemberAd.setVisibility(View.GONE);
        }
        // The dialog is built once per view; later advert results keep the first dialog and its
        // image.
        if (homeMeVipAdvert.getDialogAdvert() != null && joinVipDialog == null) {
            joinVipDialog = new JoinVipDialog(getContext(), homeMeVipAdvert.getDialogAdvert().getImgUrl(), true);
        }
    }

    @OnClick({13012, 13013, 9661, 9663})
    public void onVipCenter(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        GActivityCenter.MemberCenterActivity().start(HomeMeFragmentV5.this);
        AnalyticsManager.appClick("我-会员中心卡片","","",0,"");
    }


    /**
     * The dialog opens only while the small hint row is visible, so tapping while the row is
     * INVISIBLE does nothing.
     */
    @OnClick({9390, 10843})
    public void onVipAdvertDialog() {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        //移动端-个人中心悦跑会员动态提示语点击
        if (joinVipDialog != null && rlVipAdSmall.getVisibility() == View.VISIBLE) {
            joinVipDialog.show();
            // The join listener is set after show on every open; its button opens the member
            // center and logs the same click as onVipCenter.
            joinVipDialog.setOnClickListener(new JoinVipDialog.OnJoinClickListener() {
                @Override
                public void onJoinClick() {
                    GActivityCenter.MemberCenterActivity().start(getActivity());
                    AnalyticsManager.appClick("我-会员中心卡片","","",0,"");
                }
            });
            if (hintAdvert != null) {
                AnalyticsManager.vipAdClick("我的-会员提示", 0, 52, hintAdvert.getAdTitle());
            }
        }
    }

    @OnClick(9389)
    public void onVipPrivilegeJump() {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        GActivityCenter.WebViewActivity().url("https://web.fitapp.example/vip/privilege").start(getContext());
        if (privilegeAdvert != null) {
            AnalyticsManager.vipAdClick("我的-权益展示", 0, 53, privilegeAdvert.getAdTitle());
        }
    }

    /**
     * Closing hides the banner and saves the flag for this uid, so updateVipAdvert keeps it hidden
     * on later loads and launches.
     */
    @OnClick(9382)
    public void onVipPrivilegeClose(View view) {
        if (layoutRunMemberAd.getVisibility() == View.VISIBLE) {
            layoutRunMemberAd.setVisibility(View.GONE);
            setAdClosed(getContext(), true);
        }
    }

    /**
     * For example, with uid 42 the flag is written under isCloseAdvert42 in the vipConfig
     * preferences; apply writes it asynchronously.
     */
    public void setAdClosed(Context context, boolean isClosed) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_CLOSE_ADVERT + uid, isClosed).apply();
    }

    /**
     * Defaults to false, so a uid that never closed the banner sees it.
     */
    public boolean isAdClosed(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_CLOSE_ADVERT + uid, false);
    }

    public void checkFirstAdvert() {
        List<PublicAdvert> adverts = ProviderRegistry.getAdvert().getCachedAdverts();
        if (adverts != null && adverts.size() >= 1) {
            PublicAdvert publicAdvert = adverts.get(0);
            if (publicAdvert != null && TextUtils.isEmpty(publicAdvert.getImgUrl())) {
            }
        }
    }

    /**
     * Static accessors used by the anonymous classes in this fragment to reach the private fields.
     */
    public static UserService2 getUserRepository(HomeMeFragmentV5 homeMeFragmentV5) {
        return homeMeFragmentV5.userRepository;
    }

    public static AdScrollHelper getAdScrollHelper(HomeMeFragmentV5 homeMeFragmentV5) {
        return homeMeFragmentV5.adScrollHelper;
    }

    /**
     * Called from the Unicorn listener; the null check covers a call after the bound views are
     * gone, and the count is still stored for getBadgeCount.
     */
    private void updateServiceCount(int serviceCount) {
        if (service_count_view != null) {
            service_count_view.setVisibility(serviceCount <= 0 ? View.GONE : View.VISIBLE);
        }
        this.serviceCount = serviceCount;
        notifyHomeCallback();
    }

    /**
     * For example, 2 unread messages, 1 service message, a weekly report and a visible badge dot
     * give 2 + 1 + 1 + 1 = 5.
     */
    @Override
    public int getBadgeCount() {
        if(messageCount<0) {
            messageCount = 0;
        }
        if(serviceCount<0){
            serviceCount=0;
        }
        if(crewCount<0){
            crewCount=0;
        }
        if(weeklyReportCount<0){
            weeklyReportCount = 0;
        }
        return serviceCount+messageCount+weeklyReportCount+(view_badge_notice.getVisibility()==View.VISIBLE?1:0);
    }

    /**
     * Refreshes the weekly-report dot from its counter before the base class takes the new total.
     */
    @Override
    public void notifyHomeCallback() {
        view_weekly_report_notice.setVisibility(weeklyReportCount > 0 ? View.VISIBLE : View.GONE);
        super.notifyHomeCallback();
    }

    /**
     * The follow flag is cleared before reloading, so the reload happens once per change; the null
     * check skips it when the view models have not been created yet.
     */
    @Override
    public void onTabSelected() {
        if (UserFollowState.isFollowing) {
            UserFollowState.isFollowing = false;
            if (feedViewModel == null)
                return;
            followViewModel.loadFollowTotal(uid);
        }
    }

    @Override
    public void onTabUnselected() {

    }

    /**
     * The apply-card page URL depends on whether ServerConfig points at the test server.
     */
    @OnClick(9431)  // 参赛卡
    public void onApplyCard(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        String activityUrl = "";
        if (ServerConfig.getInstance().isTestServer()) {
            activityUrl = "https://activity-test.fitapp.example/activity/app/apply-card-list";
        } else {
            activityUrl = "https://activity.fitapp.example/activity/app/apply-card-list";
        }
        GRouter.getInstance().startActivity(getContext(), activityUrl);
        AnalyticsManager.appClick("我-报名卡","","",0,"");
    }

    // 我的航线
    private void onRouteClick(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        GActivityCenter.MineRouteActivity().start(requireActivity());
    }

    /**
     * Clears red dot 2, marks the shown badges as seen and hides the dot at once, then notifies so
     * the summed count drops by one without waiting for a reload.
     */
    @OnClick(9435)    //我的勋章
    public void onBadge(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        AnalyticsManager.appClick("我-勋章","","",0,"");
        GActivityCenter.BadgeActivityV2().startForResult(this, REQUEST_BADGE);
        RedDotManager.getInstance().clearRedDot(2);
        homeMeViewModel.markBadgesSeen(badges);
        view_badge_notice.setVisibility(View.GONE);
        notifyHomeCallback();
    }

    @OnClick(9683)  // 联系客服
    public void onService(View view){
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        // Each handler with a privacy check stops when that function's privacy dialog check
        // returns false.
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_customer")) return;
        String weeklyReportUrl = "";
        if (ServerConfig.getInstance().isTestServer()) {
            weeklyReportUrl = "https://wap-test.fitapp.example/activity/customerservice";
        } else {
            weeklyReportUrl = "https://wap.fitapp.example/activity/customerservice";
        }

        GActivityCenter.WebViewActivity().url(weeklyReportUrl).fromActivity("home_me_qiyukf")
                .topRightIconResId(R.drawable.custom_service).start(getContext());
        AnalyticsManager.appClick("我-联系客服","","",0,"");
    }
    @OnClick(9452)
    public void onBrandMember(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        RedDotManager.getInstance().clearBrandMemberRedDot();
        String url = ServerConfig.getInstance().isTestServer() ?
                "https://activity-test.fitapp.example/app/brands" :
                "https://activity.fitapp.example/app/brands";
        GActivityCenter.WebViewActivity().url(url).start(getContext());
        AnalyticsManager.appClick("我-品牌会员","","",0,"");
    }

    @OnClick(9557)
    public void onEvent(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        GActivityCenter.MyRaceActivity().start(this);
        AnalyticsManager.appClick("我-我的赛事","","",0,"");
    }

    /**
     * Opened for a result, but onActivityResult takes no action for REQUEST_SHOE; the shoe card is
     * refreshed by the EmptyShoeMarker event instead.
     */
    @OnClick(9697)  // 我的跑鞋
    public void onShoe(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_equipment")) return;
        GActivityCenter.EquipmentShoeActivity().startForResult(this, REQUEST_SHOE);
        AnalyticsManager.appClick("我-跑鞋","","",0,"");
    }

    @OnClick(9496)
    public void onCrew(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        GActivityCenter.CrewMainActivity().startForResult(this, REQUEST_CREW);
        AnalyticsManager.appClick("我-我的跑团","","",0,"");
    }

    @OnClick(9532)
    public void onDraft() {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        AnalyticsManager.appClick("我-草稿箱","","",0,"");
        DraftsActivity.start(getContext(), "me");
    }

    @OnClick(9455)  // 我的日历
    public void onCalendar(View view) {
        GActivityCenter.PriradexCalendarActivity().start(this);
        AnalyticsManager.appClick("我-悦跑日历","","",0,"");
    }

    @OnClick(8022)
    public void onSetting(View view) {
        GActivityCenter.SettingActivity().start(this);
        AnalyticsManager.appClick("我-设置","","",0,"");
    }

    /**
     * The bind-phone result makes onActivityResult redraw the header, which hides the tip once a
     * phone number exists.
     */
    @OnClick(7865)
    public void onBindPhone(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        GActivityCenter.BindPhoneActivty().startForResult(this, REQUEST_BIND_PHONE);
    }

    /**
     * Hides the tip only for this view; refreshUserInfo shows it again while the phone number is
     * still empty.
     */
    @OnClick(7993)
    public void onCloseBindPhoneTips(View view){
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        layout_bind_phone_tips.setVisibility(View.GONE);
    }

    @OnClick(9419)  // 我的活动
    public void onActivities(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        GActivityCenter.MyEventActivity().start(this);
        AnalyticsManager.appClick("我-我的活动","","",0,"");
    }

    @OnClick(9622)
    public void onOrder(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        String orderUrl = "";
        if (ServerConfig.getInstance().isTestServer()) {
            orderUrl = "https://ec-test.fitapp.example/index.html#/myOrderList";
        } else {
            orderUrl = "https://ec.fitapp.example/index.html#/myOrderList";
        }

        GActivityCenter.WebViewActivity().url(orderUrl).start(getContext());
        AnalyticsManager.appClick("我-我的订单","","",0,"");
    }

    @OnClick(9757)  // 个人资料
    public void onUserInfo(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        //移动端-个人中心个人用户点击
        AnalyticsManager.appClick("我-个人资料","","",0,"");
        GActivityCenter.UserActivityV2().start(HomeMeFragmentV5.this);
    }

    /**
     * Opens without the visitor check; the result makes onActivityResult reread the weekly-report
     * red dot.
     */
    @OnClick({9665})  // 跑步记录
    public void onRunRecord(View view) {
        GActivityCenter.RecordHistoryActivity().startForResult(this, REQUEST_RUN_RECORD);
        AnalyticsManager.appClick("我-跑步记录","","",0,"");
    }

    @OnClick(9569)   // 关注
    public void onFollow(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        AnalyticsManager.appClick("我-关注","","",0,"");
        GActivityCenter.MyFriendsActivity().type(1).start(this);
    }

    @OnClick(9562)
    public void onFans(View v) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        AnalyticsManager.appClick("我-粉丝","","",0,"");
        GActivityCenter.MyFriendsActivity().type(2).start(this);
    }

    @OnClick(9563)
    public void onfeed(View view) {  // 跳转到个人首页
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        GActivityCenter.UserActivityV2().uid(uid).start(HomeMeFragmentV5.this);
    }

    @OnClick(9123)  // 我的消息
    public void onMessage(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_messages")) return;
        // Only sets up the messaging service and logs the click; no screen is started here.
        ProviderRegistry.getRong().initRong(getContext());
        AnalyticsManager.appClick("我-消息", "", "", "");
    }

    @OnClick(9772)
    public void onWallet(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        GActivityCenter.WalletActivity().start(HomeMeFragmentV5.this);
        AnalyticsManager.appClick("我-钱包","","",0,"");

    }

    /**
     * The stored flag keeps the device tip hidden when later views are created, as onViewCreated
     * reads it.
     */
    @OnClick(9523)  // 设备绑定
    public void onDevice() {
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_equipment")) return;
        AnalyticsManager.appClick("我-设备绑定","","",0,"");
        GRouter.getInstance().startActivity(this, "priradex://watch_list");
        //记录点过设备绑定
        PreferenceStore.getInstance().putBoolean("is_clicked_device_bind", true);
        layout_device_tip.setVisibility(View.GONE);
    }

    /**
     * EventBus delivers these on the main thread, so they may touch views; any crew change reloads
     * the crew count, which reaches updateCrewCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrewApplyEvent event) {
        homeMeViewModel.loadCrewCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrewAnnounceEvent evnet) {
        homeMeViewModel.loadCrewCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrewEvnEvnet evnet) {
        homeMeViewModel.loadCrewCount();
    }

    /**
     * Any shoe change reloads the last-used shoe card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEquipmentEvent(EmptyShoeMarker event) {
        shoeViewModel.loadLastShoe();
    }

    /**
     * Redraws the header from the provider's cached info when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyInfoLoadedEvent(EmptyUserListMarker event) {
        refreshUserInfo();
    }

    /**
     * Only status 2 reloads the feed count; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicFeedEvent(PublicFeedEvent feedEvent) {
        if (feedEvent.status == 2) {
            feedViewModel.loadFeedCount(uid);
        }
    }

    /**
     * Only type 104 is handled: the weekly-report count becomes 1 or 0 from red dot 18 and the
     * total is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateNotifyEvent(DataUpdateEvent notifyEvent) {
        if (notifyEvent.getType() == 104) {
            weeklyReportCount = RedDotManager.getInstance().hasRedDot(18) ? 1 : 0;
            notifyHomeCallback();
        } else {
            notifyEvent.getType();
        }
    }

    /**
     * Acts on the request code alone, whatever the result code, so returning from the run record
     * screen always rereads red dot 18.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RUN_RECORD:
                weeklyReportCount = RedDotManager.getInstance().hasRedDot(18) ? 1 : 0;
                notifyHomeCallback();
                break;

            case REQUEST_CREW:
                homeMeViewModel.loadCrewCount();
                break;

            case REQUEST_BIND_PHONE:
                refreshUserInfo();
                break;
        }
    }

    /**
     * The order matters: views are bound first, then the view models, providers and uid are
     * assigned because refreshUserInfo and observeViewModels use them, and the Unicorn listener
     * exists before observeViewModels registers it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound fields stay null until this call, so no view can be used above it.
        ButterKnife.bind(this, view);

        // Registered here and unregistered in onDestroyView, which pairs the subscription with the
        // view's lifetime.
        EventBus.getDefault().register(this);

        adScrollHelper = new AdScrollHelper(ad_view);

        // On KitKat and later the top bar is drawn under the status bar, so it gets the status bar
        // height as top padding and extra height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = ScreenUtils.getStatusBarHeight();
            int padding16 = ScreenUtils.dpToPx(16.0F);
            layout_me_topbar.setPadding(padding16, statusHeight, padding16, 0);
            // The content's top margin is set to the enlarged bar height so nothing starts under
            // the bar; for example a 48 px bar with a 24 px status bar gives 72 px.
            layout_me_topbar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.topbar_height) + statusHeight;
            ((ViewGroup.MarginLayoutParams) layoutRootView.getLayoutParams()).topMargin = layout_me_topbar.getLayoutParams().height;
        } else {
            ((ViewGroup.MarginLayoutParams) layout_me_topbar.getLayoutParams()).topMargin = 0;
        }
        swipeLayout.setOnRefreshListener(this);

        runLevelHelper = new RunLevelHelper();
        shoeViewModel = ViewModelProviders.of(this).get(UserShoeListViewModel.class);
        followViewModel = ViewModelProviders.of(this).get(FollowViewModel.class);
        homeMeViewModel = ViewModelProviders.of(this).get(HomeMeViewModel.class);
        unreadMsgViewModel = ViewModelProviders.of(this).get(UnreadMsdViewModel.class);
        feedViewModel = ViewModelProviders.of(this).get(FeedListViewModel.class);
        missionViewModel = ViewModelProviders.of(this).get(MissionViewModel.class);
        mainRepository = ProviderRegistry.getBadge();
        advertRepository = ProviderRegistry.getApp();
        userRepository = ProviderRegistry.getUser();
        // The uid must be set before refreshUserInfo and the loads below, which all read it.
        uid = LoginUserHolder.getInstance().getUid();

        tv_follow.setTypeface(FontUtils.getNumberTypeface());
        tv_fans.setTypeface(FontUtils.getNumberTypeface());
        tv_jpoints.setTypeface(FontUtils.getNumberTypeface());
        tv_feed.setTypeface(FontUtils.getNumberTypeface());
        tv_name.setTypeface(FontUtils.getTitleTypeface());
        nested_scroll_view.setOnScrollStatusListener(new StatusNestedScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStart() {
                getAdScrollHelper(HomeMeFragmentV5.this).onScrollStart();
            }

            @Override
            public void onScrollStop() {
                getAdScrollHelper(HomeMeFragmentV5.this).onScrollStop();
            }

            // Shows the title and fades in the bar as the page scrolls; with a 200 px bar, y = 50
            // gives 50 / 200 × 255 = 63.75, cut to alpha 63, and any y at or above 200 is fully
            // opaque.
            @Override
            public void onScrollChange(@NotNull NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                int height = layout_me_topbar.getMeasuredHeight();
                if (y > 0) {
                    tv_title.setVisibility(View.VISIBLE);
                    if (y < height) {
                        float alphaValue = (float) y / height * 255.0F;
                        float alpha = Math.max(alphaValue, 0.0F);
                        layout_me_topbar.setBackgroundColor(Color.argb((int) alpha, 245, 247, 250));
                    } else {
                        layout_me_topbar.setBackgroundColor(Color.argb(255, 245, 247, 250));
                    }
                } else {
                    tv_title.setVisibility(View.GONE);
                    // At the top the title hides and the bar becomes fully transparent.
                    layout_me_topbar.setBackgroundColor(Color.argb(0, 24, 25, 29));
                }
            }
        });
        // Unicorn reports the customer-service unread count through this listener, which updates
        // the count and the summed total.
        unreadCountListener = unreadCount -> updateServiceCount(unreadCount);

        // Draws cached data at once, before any load below returns.
        refreshUserInfo();

        // The observers are registered before the loads start, so every result has a place to go.
        observeViewModels();

        // 尝试拉取数据
        shoeViewModel.loadLastShoe();  // 跑鞋, 鞋柜
        followViewModel.loadFollowTotal(uid); // 关注/粉丝
        unreadMsgViewModel.loadUnreadCount(true, getContext());  // 未读消息数量
        feedViewModel.loadFeedCount(uid); // 个人动态 数量
        missionViewModel.loadJpoints();  // 悦力值
        homeMeViewModel.loadCrewCount();   // 跑团数量
        homeMeViewModel.loadVipAdvert();

        // Badge list updates from the provider redraw the badge section for the life of this view.
        mainRepository.observeBadgeList().observe(getViewLifecycleOwner(), this::onLiveBadgeListUpdated);

        // Guests never see the device tip; for logged-in users it shows until onDevice has stored
        // the clicked flag.
        boolean isDeviceTipClicked = PreferenceStore.getInstance().getBoolean("is_clicked_device_bind", false);
        if (!LoginUserHolder.isGuest()) {
            layout_device_tip.setVisibility((isDeviceTipClicked ? View.GONE : View.VISIBLE));
        }

        // The route row is wired by hand instead of through an annotation, and its handler still
        // applies the visitor check.
        routeLayout = view.findViewById(R.id.layout_route);
        routeLayout.setOnClickListener(this::onRouteClick);
    }

    /**
     * Each return to the screen reloads the unread count and missions and, when the follow flag is
     * set, clears it and reloads the follow total.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 获取当前未读消息数量
        unreadMsgViewModel.loadUnreadCount(false, getContext());

        // 更新关注数目
        if (UserFollowState.isFollowing) {
            UserFollowState.isFollowing = false;
            followViewModel.loadFollowTotal(uid);
        }

        missionViewModel.refreshMissions();

        //广告开屏图
        checkFirstAdvert();

    }

    /**
     * When the fragment is shown again, the unread count is reloaded; the null check skips this
     * before onViewCreated has run.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (homeMeViewModel == null) return;
            unreadMsgViewModel.loadUnreadCount(false, getContext());
        }
    }

    /**
     * Undoes the Unicorn and EventBus registrations made while creating the view; the
     * lifecycle-bound observers stop on their own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (FunctionAgreement.isAnyFunctionEnabled("func_customer")) {
            Unicorn.addUnreadCountChangeListener(unreadCountListener, false);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A guest's refresh ends at once with no loads; otherwise the spinner runs until the follow
     * total or its error observer stops it.
     */
    @Override
    public void onRefresh() {
        if (LoginUserHolder.isGuest()) {
            swipeLayout.setRefreshing(false);
            return;
        }

        shoeViewModel.loadLastShoe(); // 鞋柜
        followViewModel.loadFollowTotal(uid); // 关注/粉丝
        unreadMsgViewModel.loadUnreadCount(true, getContext());  // 未读消息数量
        feedViewModel.loadFeedCount(uid); // 个人动态数量
        missionViewModel.loadJpoints(); // 悦力值
        homeMeViewModel.loadCrewCount();  // 跑团数量
        homeMeViewModel.loadVipAdvert();

        // Registers the shared observer again; LiveData ignores the repeat when this same observer
        // is already attached to the same LiveData with this owner.
        mainRepository.observeBadgeList().observe(getViewLifecycleOwner(), refreshBadgeObserver);
        if (userRepository != null) {
            userRepository.observeMyInfo();//个人信息
        }
    }

    /**
     * Redraws the badge section when the list changes after a refresh, in the same way as
     * onLiveBadgeListUpdated.
     */
    private void onRefreshBadgeListUpdated(List<PublishBadge> list) {
        refreshBadgeSection();
    }
}
