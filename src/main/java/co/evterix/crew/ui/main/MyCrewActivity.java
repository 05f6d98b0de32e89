/*
 * Shows a crew's home page as a pull-to-refresh list and drives it through a CrewPresenter that
 * reports back through the CrewView callbacks. loadCrewData fires the detail, statistics, weekly
 * rank, contribution rank and recommendation requests, and each callback stores its result in a
 * field. onPartLoaded counts pendingLoads down from REFRESH_LOAD_COUNT and, at zero, binds
 * everything into the adapter and stops the spinner. bindAdapterData binds nothing until detail,
 * statistics, weekly rank and contribution rank are all present. A scroll listener fades in the
 * top icons and makes them clickable, and the "more" button opens a popup whose items depend on
 * role and crew type. Bus events for applications, announcements and crew events reload unread
 * counts, and a dissolve event closes the screen.
 */
package co.evterix.crew.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.eventbus.CrewAnnounceEvent;
import co.evterix.app.eventbus.CrewApplyEvent;
import co.evterix.app.eventbus.CrewDissolveEvent;
import co.evterix.app.eventbus.CrewEvnEvnet;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.BasePopupWindow;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.bean.crew.CrewDetail;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.CrewTierInfo;
import co.evterix.crew.bean.crew.event.RecomEvent;
import co.evterix.crew.bean.crew.rank.CrewContributionHomePageRankList;
import co.evterix.crew.bean.crew.rank.CrewHomePageRankList;
import co.evterix.crew.bean.crew.statistics.CrewHomePageStatistics;
import co.evterix.crew.db.CheckInList;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.ui.crew.contribution.MyContributionDetailActivity;
import co.evterix.crew.ui.guide.GuideActivity;
import co.evterix.crew.ui.joinSetting.CrewJoinApplyActivity;
import co.evterix.crew.widget.TierChooseDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.LoginUserHolder;
import app.middleware.provider.CrewService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.util2.ListUtils;
import app.util2.ScreenUtils;
import app.util2.UrlParamsBuilder;
import app.rx.SimpleSubscriber;
import app.core.base.popup.MorePopupWindow;
import user.list.model.UidListHolder;
import crew.cache.CrewDbCache;
import crew.cache.CrewStateCache;
import app.core.crew.mvp.presenter.home.CrewPresenter;
import app.core.crew.ui.view.home.CrewView;
import app.core.crew.manager.CrewManager;
import app.core.crew.manager.CrewMemberRepository;
import app.core.crew.manager.CrewStateHelper;
import app.core.crew.clean.CrewCacheCleaner;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 跑团首页
 */
@RouterActivity("mycrew")
public class MyCrewActivity extends AppCompactBaseActivity implements View.OnClickListener, CrewView {

    /**
     * Pulling this down resets pendingLoads and reloads all crew data. onPartLoaded turns its
     * spinner off once every awaited part has arrived.
     */
    @BindView(R2.id.sr_crew)
    public SwipeRefreshLayout sr_crew;
    @BindView(R2.id.rv_crew)
    public RecyclerView rv_crew;
    /**
     * The notice, activity and member icons share one alpha, set by the scroll listener. They are
     * clickable only while that alpha is at least 0.3.
     */
    @BindView(R2.id.iv_crew_top_notice)
    public ImageView ivCrewTopNotice;
    @BindView(R2.id.iv_crew_top_act)
    public ImageView ivCrewTopAct;
    @BindView(R2.id.iv_crew_top_member)
    public ImageView ivCrewTopMember;
    /**
     * Opens the role-dependent popup menu. onPartLoaded makes it visible after the first full
     * load.
     */
    @BindView(R2.id.iv_crew_top_more)
    public ImageView ivCrewTopMore;
    /**
     * Shown when any popup item is unread. Only the popup's unread-count listener hides it again.
     */
    @BindView(R2.id.iv_more_unread_dot)
    public ImageView ivMoreUnreadDot;

    /**
     * Kept as a percentage from 0 to 100 and divided by 100 before it is applied as a view alpha.
     */
    private float scrollAlpha;//滚动百分比
    /**
     * Filled by GRouter.inject from the route's "crewid" field. It is replaced when another tier
     * is picked in the tier dialog.
     */
    @RouterField("crewid")
    private int crewId;
    /**
     * Filled by GRouter.inject from the route's "nodeid" field. It changes together with crewId on
     * a tier switch.
     */
    @RouterField("nodeid")
    private int nodeId;

    /**
     * Null until onCrewDetailLoaded. bindAdapterData waits for it, and isMultiCrew dereferences
     * it.
     */
    private CrewDetail crewDetail;
    private CrewV25Adapter adapter;
    /**
     * Scroll offset in pixels past which the header icons are fully opaque.
     */
    private int scrollEnd;
    /**
     * Created together with popupMenu on the first updateMoreMenu call and reused afterwards. Only
     * the menu's items are rebuilt on later calls.
     */
    private MorePopupWindow popupWindow;// 更多按钮中的弹窗
    private BasePopupWindow.MenuItems popupMenu;
    /**
     * Created lazily by showLoadingDialog and reused. onTierInfosLoaded dismisses it.
     */
    private MaterialDialog loadingDialog;
    /**
     * loadCrewData shows this progress and onPartLoaded cancels it. The same DialogMessenger
     * object is handed to the presenter.
     */
    private ProgressToastView loadingHelper;
    private UserService2 userInfoLoader;
    /**
     * Cleared by every reload, so a recommendation from the previous crew is never bound to a new
     * one.
     */
    private RecomEvent recomEvent;
    /**
     * Assigned only at the end of onCreate, so loadUnreadCounts depends on onCreate having
     * finished. onResume satisfies this.
     */
    private CrewService crewLocalStore;
    private TierChooseDialog tierDialog;
    /**
     * Created in onCreate after loadingHelper. Every network load goes through it, and onDestroy
     * unsubscribes it.
     */
    private CrewPresenter crewPresenter;
    /**
     * 刷新时需要等待完成的加载次数
     */
    private static final int REFRESH_LOAD_COUNT = 3 + 1;
    /**
     * Accumulates every dy since creation, so it holds the list's total vertical scroll. Only the
     * scroll listener changes it.
     */
    private int scrollOffset = 0; // 垂直方向手指移动的偏移量
    /**
     * Set from CrewManager.isNewRecommend whenever a recommendation arrives, and passed to the
     * adapter.
     */
    private boolean hasRecommend = false;

    //排行榜数据
    private CrewHomePageRankList crewHomeRank;
    private CrewV2 crewInfo;
    private CrewDbCache crewRepository;
    /**
     * 尚未完成的加载数，减到0时停止刷新
     */
    private int pendingLoads = REFRESH_LOAD_COUNT;
    /**
     * Source of the current crew state. It is read again after a tier switch.
     */
    private CrewStateCache crewStateHelper;
    /**
     * Role 9 is treated as leader. Roles 9 and 8 both get the join-apply settings item.
     */
    private CrewStateV2 crewState;
    /**
     * Starts as an empty list, so showTierChooser does nothing until onTierInfosLoaded supplies
     * tiers.
     */
    private List<CrewTierInfo> tierInfos = new ArrayList<>();
    private CrewHomePageStatistics homeStatistics;
    /**
     * Scroll offset at which the fade begins. scrollRange is scrollEnd minus scrollStart.
     */
    private int scrollStart;
    private int scrollRange;

    /**
     * Uses the lowercase keys that match the router field names above.
     */
    private void putCrewExtras(Intent intent) {
        intent.putExtra("crewid", crewId);
        intent.putExtra("nodeid", nodeId);
    }

    @Override
    public void onCheckInLoaded(CheckInList checkInList, int dateline) {

    }

    /**
     * Stores the statistics for bindAdapterData, which needs them before it binds anything.
     */
    @Override
    public void onStatisticsLoaded(CrewHomePageStatistics statistics) {
        this.homeStatistics = statistics;
    }

    /**
     * Arrives after refreshCrew. It closes that loading dialog, then offers the returned tiers.
     */
    @Override
    public void onTierInfosLoaded(List<CrewTierInfo> crewTierInfos) {
        this.tierInfos = crewTierInfos;
        dismissDialog();
        showTierChooser(getContext());
    }

    /**
     * A plain holder pairing a title view with a check box.
     */
    public static class CheckItemHolder {
        private TextView title;
        private CheckBox checkBox;
    }

    /**
     * May be null. Both the menu and the binding check it and its my-rank entry before use.
     */
    private CrewContributionHomePageRankList contributionRank;

    /**
     * Creates the adapter and binds whatever is already loaded. When called from onCreate nothing
     * has loaded yet, so bindAdapterData returns early and the list starts empty.
     */
    private void setupRecyclerView() {
        adapter = new CrewV25Adapter(this);
        bindAdapterData(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_crew.setLayoutManager(layoutManager);
        rv_crew.setAdapter(adapter);
    }

    private void updateMoreMenu() {
        // Role 9 counts as leader. Leaders see "dissolve" instead of "quit" and also get a
        // transfer item.
        boolean isLeader = crewState.role == 9;
        if (popupWindow == null || popupMenu == null) {
            popupMenu = new BasePopupWindow.MenuItems(this, ivCrewTopMore);
            // The popup is two fifths of the screen wide; a 1080 px screen, for example, gives 432
            // px.
            popupWindow = new MorePopupWindow(ScreenUtils.getScreenWidth(this) * 2 / 5, BasePopupWindow.DEFAULT_STYLE, popupMenu);
            popupWindow.setOnItemClickListener(new BasePopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(int position, int tag) {

                    // Items are identified by tag rather than position, because which items exist,
                    // and so their positions, vary with role, crew type and club id.
                    if (tag == 0) {
                        // 入团申请设置
                        new AnalyticsManager.Builder().buildTrack("我的跑团-更多-入团申请设置");
                        Intent intent = new Intent(getContext(), CrewJoinApplyActivity.class);
                        putCrewExtras(intent);
                        startActivity(intent);
                        popupWindow.dismiss();
                    } else if (tag == 1) {
                        // 邀请
                        new AnalyticsManager.Builder().buildTrack("我的跑团-更多-邀请");
                        String s = new UrlParamsBuilder().put("crewid", crewId).put("nodeid", nodeId).build();
                        GRouter.getInstance().startActivity(getContext(), "priradex://crew_invite_share?" + s);
                        popupWindow.dismiss();
                    } else if (tag == 2) {
                        // 我的联盟
                        String clubId;
                        // Prefers the loaded detail's club id and falls back to the cached
                        // state's.
                        if (crewDetail != null && !TextUtils.isEmpty(crewDetail.getClubid())) {
                            clubId = crewDetail.getClubid();
                        } else {
                            clubId = crewState.clubid;
                        }
                        GRouter.getInstance().startActivity(getContext(), "priradex://www.crewhub.example/crew_club?" + "club_id=" + clubId);
                        popupWindow.dismiss();
                    } else if (tag == 3) {
                        // 退出跑团／解散跑团
                        if (isLeader) {
                            new AnalyticsManager.Builder().buildTrack("我的跑团-更多-解散跑团");
                            GActivityCenter.DissolveCrewActivity().crewId(currentCrewId()).nodeId(currentNodeId()).start(MyCrewActivity.this);
                        } else {
                            new MyMaterialDialog.Builder(getContext()).title(R.string.tips).content(R.string.sure2quit_crew).positiveText(R.string.confirm_quit).negativeText(R.string.think_about).callback(new MyMaterialDialog.Callback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    // Skips the request when no crew id was ever set.
                                    if (crewId > 0) {
                                        crewPresenter.quitCrew(crewId);
                                    }
                                }
                            }).show();
                        }
                        popupWindow.dismiss();
                    } else if (tag == 4) {
                        // 我的贡献值
                        if (contributionRank != null && contributionRank.getMyRank() != null) {
                            CrewManager.getInstance().recordScore(contributionRank.getMyRank().getScore());
                        }
                        new AnalyticsManager.Builder().buildTrack("我的跑团-更多-我的贡献");

                        Intent intent = new Intent(MyCrewActivity.this, MyContributionDetailActivity.class);
                        // These keys are camel case, unlike the lowercase keys used by
                        // putCrewExtras.
                        intent.putExtra("crewId", crewId);
                        intent.putExtra("nodeId", nodeId);
                        startActivity(intent);
                    } else if (tag == 5) {//移交跑团
                        GActivityCenter.TransferCrewActivity().crewId(currentCrewId()).nodeId(currentNodeId()).start(MyCrewActivity.this);
                    }
                }
            });
            popupWindow.setOnUnreadCountListener(new BasePopupWindow.OnUnreadCountListener() {
                @Override
                public void onUnreadCountChanged(int unReadCount) {
                    // INVISIBLE rather than GONE keeps the dot's layout space.
                    if (unReadCount > 0) {
                        ivMoreUnreadDot.setVisibility(View.VISIBLE);
                    } else {
                        ivMoreUnreadDot.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        // Items are rebuilt from scratch on every call, so role or detail changes show up and
        // earlier items are not duplicated.
        popupMenu.clearItems();

        // The contribution item appears only for crew type 0, the same test that marks a normal
        // crew in bindAdapterData.
        if (crewDetail != null && crewDetail.getCrewtype() == 0) {
            BasePopupWindow.MenuItem contributionItem = new BasePopupWindow.MenuItem(getString(R.string.my_contribution), R.drawable.icon_crew_my_contribution);
            contributionItem.setTag(4);
            contributionItem.setTextSize(14);
            // 红点
            if (contributionRank != null && contributionRank.getMyRank() != null) {
                contributionItem.setUnread(CrewManager.getInstance().hasNewScore(contributionRank.getMyRank().getScore()));
            } else {
                contributionItem.setUnread(false);
            }
            popupMenu.addItem(contributionItem);
        }

        if (crewState.role == 9 || crewState.role == 8) {
            BasePopupWindow.MenuItem joinApplyItem = new BasePopupWindow.MenuItem(getString(R.string.join_crew_setting), R.drawable.icon_crew_join_apply);
            joinApplyItem.setTag(0);
            joinApplyItem.setTextSize(14);
            popupMenu.addItem(joinApplyItem);
        }
        BasePopupWindow.MenuItem joinInviteItem = new BasePopupWindow.MenuItem(getString(R.string.invite), R.drawable.icon_crew_join_invite);
        joinInviteItem.setTag(1);
        joinInviteItem.setTextSize(14);
        popupMenu.addItem(joinInviteItem);

        // The alliance item appears when either source has a club id, matching the fallback in the
        // tag 2 click branch.
        if ((crewDetail != null && !TextUtils.isEmpty(crewDetail.clubid)) || (crewState != null && !TextUtils.isEmpty(crewState.clubid))) {
            BasePopupWindow.MenuItem myClubItem = new BasePopupWindow.MenuItem(getString(R.string.my_alliance), R.drawable.icon_crew_alliance);
            myClubItem.setTag(2);
            myClubItem.setTextSize(14);
            popupMenu.addItem(myClubItem);
        }
        BasePopupWindow.MenuItem crewSettingItem = new BasePopupWindow.MenuItem(getString(R.string.quite_crew), R.drawable.icon_crew_quit);
        crewSettingItem.setTag(3);
        crewSettingItem.setTextSize(14);
        // One item with tag 3 serves both cases; only its title and icon change with role.
        if (isLeader) {
            //解散跑团
            crewSettingItem.setTitle(getString(R.string.dissolve_crew));
            crewSettingItem.setIcon(R.drawable.icon_crew_dissolve);
        } else {
            //退出跑团
            crewSettingItem.setTitle(getString(R.string.quite_crew));
            crewSettingItem.setIcon(R.drawable.icon_crew_quit);
        }
        popupMenu.addItem(crewSettingItem);
        //移交跑团
        if (isLeader) {
            BasePopupWindow.MenuItem transferItem = new BasePopupWindow.MenuItem(getString(R.string.transfer_crew), R.drawable.icon_transfer_crew);
            transferItem.setTag(5);
            transferItem.setTextSize(14);
            popupMenu.addItem(transferItem);
        }

        // Runs after the items are added, so the dot reflects the rebuilt menu.
        updateUnreadDot();
    }

    /**
     * Only ever shows the dot when some item is unread. It never hides it.
     */
    private void updateUnreadDot() {
        if (popupWindow != null) {
            List<BasePopupWindow.MenuItem> items = popupWindow.getItems();
            if (items != null) {
                for (BasePopupWindow.MenuItem menuItem : items) {
                    if (menuItem.isUnread()) {
                        ivMoreUnreadDot.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Shows progress and fires five presenter requests for the given crew and node. The caller
     * must reset pendingLoads first, because onPartLoaded counts from it.
     */
    private void loadCrewData(int crewId, int nodeId) {
        loadingHelper.showProgress(getString(R.string.refresh_loading), true);
        recomEvent = null;//需要刷新数据清空
        crewPresenter.loadCrewDetail(crewId, nodeId);
        crewPresenter.loadCrewStatistics(crewId, nodeId);
        // The weekly rank is always requested for "thisweek".
        crewPresenter.loadHomeRank(crewId, "thisweek", nodeId);
        crewPresenter.loadContributionRank(crewId, nodeId, LoginUserHolder.getInstance().getUid());
        crewPresenter.loadRecommend(crewId, nodeId);
    }

    private void bindAdapterData(CrewV25Adapter adapter) {
        // Until detail, statistics, weekly rank and contribution rank all exist, nothing is bound.
        // The recommendation is optional and may still be null.
        if (crewDetail == null || homeStatistics == null || crewHomeRank == null || contributionRank == null) {
            return;
        }
        // The menu is rebuilt here because its items depend on crewDetail and contributionRank.
        updateMoreMenu();
        // Crew info is taken from CrewStateHelper for the current ids, not from crewInfo.
        this.adapter.setCrewInfo(CrewStateHelper.getInstance().getCrewInfo(crewId, nodeId));
        adapter.setCrew(crewDetail);
        adapter.setStatistics(homeStatistics);
        adapter.setWeekRank(crewHomeRank.getWeekRankList());
        adapter.setUserRank(crewHomeRank.getUserRank());
        adapter.setNormalCrew(crewDetail.getCrewtype() == 0);
        adapter.setContributionList(contributionRank.getRankList());
        adapter.setMyContribution(contributionRank.getMyRank());
        this.adapter.setRecommend(recomEvent);
        this.adapter.setHasRecommend(hasRecommend);
    }


    /**
     * The counting runs on the io scheduler, and the result is applied to the adapter on the main
     * thread.
     */
    private void loadUnreadCounts() {
        Observable.create(new ObservableOnSubscribe<Integer[]>() {
            @Override
            public void subscribe(ObservableEmitter<Integer[]> emitter) {
                int currentJoinCount = 0;
                // Only leaders, assistants and node managers add the member count from
                // CrewMemberRepository; for others it stays 0.
                if (crewState.isTeamLeader() || crewState.isAssistant() || crewState.isNodeManager()) {
                    currentJoinCount = new CrewMemberRepository().getMembersOf(crewState).size();
                }
                Integer[] id = new Integer[2];
                id[0] = crewLocalStore.getCrewId();
                // The second slot is the local store's role value for this crew plus that member
                // count. For example, a stored value of 2 with 3 members gives 5.
                id[1] = crewLocalStore.getCrewRole(crewId) + currentJoinCount;
                emitter.onNext(id);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Integer[]>() {
            @Override
            public void onNext(Integer[] integer) {

                // The adapter may not exist yet, so the result is dropped in that case.
                if (adapter != null) {
                    adapter.setCrewId(integer[0]);
                    adapter.setCrewRole(integer[1]);
                }
            }
        });
    }

    /**
     * Only the three header icons fade; the more button keeps its own alpha.
     */
    private void setHeaderAlpha(float scrollAlpha) {
        ivCrewTopNotice.setAlpha(scrollAlpha);
        ivCrewTopAct.setAlpha(scrollAlpha);
        ivCrewTopMember.setAlpha(scrollAlpha);
    }

    /**
     * Default fade band from 91.5 dp to 143 dp, converted to pixels, so the fade spans 51.5 dp.
     */
    private void initScrollRangeSmall() {
        scrollStart = ScreenUtils.dpToPxLegacy(this, 91.5f); // 滑动渐变起点距离
        scrollEnd = ScreenUtils.dpToPxLegacy(this, 143.0f); // 滑动渐变终点距离
        scrollRange = scrollEnd - scrollStart;
    }


    /**
     * Rebuilds the menu before showing it, so it reflects the latest role and score.
     */
    private void onMoreClick(View view) {
        updateMoreMenu();
        popupWindow.show();
    }

    /**
     * The header icons get click listeners but start unclickable. The scroll listener enables them
     * once they are visible enough.
     */
    private void initView() {
        ivCrewTopMore.setOnClickListener(this);
        ivCrewTopNotice.setOnClickListener(this);
        ivCrewTopMember.setOnClickListener(this);
        ivCrewTopAct.setOnClickListener(this);

        // 默认不显示
        ivCrewTopNotice.setClickable(false);
        ivCrewTopMember.setClickable(false);
        ivCrewTopAct.setClickable(false);

        sr_crew.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        sr_crew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to REFRESH_LOAD_COUNT before reloading means the spinner stops only
                // after that many onPartLoaded calls.
                pendingLoads = REFRESH_LOAD_COUNT;
                loadCrewData(crewId, nodeId);
            }
        });
    }

    /**
     * Binds and refreshes straight away when the other four parts are present, without waiting for
     * the pendingLoads count.
     */
    @Override
    public void onRecommendLoaded(RecomEvent recomEvent) {
        this.recomEvent = recomEvent;
        hasRecommend = CrewManager.getInstance().isNewRecommend(recomEvent);
        bindAdapterData(adapter);

        if (crewDetail == null || homeStatistics == null || crewHomeRank == null || contributionRank == null) {
            return;
        }

        adapter.setLoading(false);
        adapter.refreshItems();
    }

    /**
     * Overwrites the detail's name and avatar with the locally stored crew, so edits made on other
     * screens show on resume. It is skipped until the detail has loaded.
     */
    private void refreshCrewInfo() {
        if (crewDetail != null) {
            crewInfo = crewRepository.findCrew(crewId, nodeId);
            crewDetail.crewname = crewInfo.getCrewname();
            crewDetail.faceurl = crewInfo.getFaceurl();
        }
    }

    @Override
    public void onContributionRankLoaded(CrewContributionHomePageRankList rank) {
        this.contributionRank = rank;
        // The uid of each contribution entry is collected so those users' profiles can be loaded.
        List<Integer> uidList = ListUtils.extractField(rank.getRankList(), "uid");
        loadUserInfos(uidList);
    }

    public int currentCrewId() {
        return crewId;
    }

    public int currentNodeId() {
        return nodeId;
    }


    /**
     * Requires crewDetail to be loaded.
     */
    public boolean isMultiCrew() {
        return crewDetail.isMuilt();
    }

    @Override
    public void onHomeRankLoaded(CrewHomePageRankList rank) {
        this.crewHomeRank = rank;
        // The uid of each weekly rank entry is collected for profile loading, just as for the
        // contribution rank.
        List<Integer> uidList = ListUtils.extractField(rank.getWeekRankList(), "uid");
        loadUserInfos(uidList);
    }

    /**
     * Shows the loading dialog and asks the presenter for members. onTierInfosLoaded closes the
     * dialog.
     */
    public void refreshCrew() {
        showLoadingDialog();
        crewPresenter.loadMembers(crewId, nodeId, LoginUserHolder.getInstance().getUid());
    }

    /**
     * Calls loadUsers and then refreshUsers with the same uid list. The UidListHolder subscriber
     * refreshes the list whenever such an event arrives.
     */
    public void loadUserInfos(List<Integer> uidList) {
        userInfoLoader.loadUsers(uidList);
        userInfoLoader.refreshUsers(uidList);
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 等待刷新的各部分都加载完后取消进度框并取消刷新状态
     */
    @Override
    public void onPartLoaded() {
        // The test uses <= 0, so extra calls after zero still run the finishing branch again.
        --pendingLoads;
        if (pendingLoads <= 0) {
            loadingHelper.cancel();

            // onCreate already creates the adapter, so the else branch rebinds the collected data
            // into the existing one.
            if (adapter == null) {
                setupRecyclerView();
            } else {
                bindAdapterData(adapter);
                adapter.setLoading(false);
                adapter.refreshItems();
            }

            // The more button is revealed only after a full load.
            ivCrewTopMore.setVisibility(View.VISIBLE);
            sr_crew.setRefreshing(false);
        }
    }

    /**
     * Alternative fade band from 235.5 dp to 287 dp, with the same 51.5 dp span as the small one.
     */
    public void initScrollRangeLarge() {
        scrollStart = ScreenUtils.dpToPxLegacy(this, 235.5f); // 滑动渐变起点距离
        scrollEnd = ScreenUtils.dpToPxLegacy(this, 287.0f); // 滑动渐变终点距离
        scrollRange = scrollEnd - scrollStart;
    }

    /**
     * Clears the crew cache, opens the discover-crew page and closes this screen.
     */
    @Override
    public void onCrewMissing() {
        // 清空跑团缓存，跳转到发现跑团页
        CrewCacheCleaner.clearCrewCache(getApplicationContext());
        GRouter.getInstance().startActivity(this, "priradex://discover_crew");
        finish();
    }

    public void showTierChooser(Context context) {
        // With no tiers there is nothing to offer, so no dialog is shown.
        if (tierInfos == null || tierInfos.size() == 0) {
            return;
        }
        try {
            // The dialog and its listener are built once; later calls just set new tiers and show
            // it.
            if (tierDialog == null) {
                tierDialog = new TierChooseDialog(context, R.style.dialog);
                tierDialog.setOnTierSelectedListener(new TierChooseDialog.OnTierSelectedListener() {
                    @Override
                    public void onTierSelected(CrewTierInfo crewTierInfo) {
                        // switchTier updates the stored state before getCurrentState reads it
                        // back.
                        CrewStateHelper.getInstance().switchTier(crewTierInfo.getCrewId(), LoginUserHolder.getInstance().getUid(), crewTierInfo.getNodeId(), crewTierInfo.getNodeType());
                        crewState = crewStateHelper.getCurrentState();
                        MyCrewActivity.this.crewId = crewTierInfo.getCrewId();
                        MyCrewActivity.this.nodeId = crewTierInfo.getNodeId();

                        // The counter is reset before the reload, just as on pull-to-refresh.
                        MyCrewActivity.this.pendingLoads = REFRESH_LOAD_COUNT;
                        //当前跑团切换
                        loadCrewData(MyCrewActivity.this.crewId, MyCrewActivity.this.nodeId);
                        tierDialog.dismiss();

                        MyCrewActivity.this.loadUnreadCounts();
                    }
                });
            }
            // Any exception thrown while building or showing the dialog is swallowed by the catch
            // below.
            tierDialog.setTiers(tierInfos);
            tierDialog.show();
        } catch (Exception e) {
            // 忽略显示对话框时的异常
        }
    }

    @Override
    public void onCrewDetailLoaded(CrewDetail crewDetail) {
        // Only stores the detail; binding waits for onPartLoaded or onRecommendLoaded.
        this.crewDetail = crewDetail;

        //判断新手指引是否显示
        int pagerPosition = 1;
        if (crewDetail.isMuilt()) {
            pagerPosition = 2;
        }
        if (CrewManager.getInstance().shouldShowGuide(LoginUserHolder.getInstance().getUid(), pagerPosition)) {
            Intent intent = new Intent(MyCrewActivity.this, GuideActivity.class);
            intent.putExtra("page_position", pagerPosition);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

    }

    /**
     * The dialog is cancelable, so the user can back out of a slow member load.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(getContext()).content("准备数据中...").progress(true, 0).cancelable(true).show();
        } else {
            loadingDialog.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each header icon opens its own route built from the current crew and node ids.
        if (v.getId() == R.id.iv_crew_top_more) {//更多
            AnalyticsManager.appClick("我的跑团-更多", "", "", 0, "");
            onMoreClick(v);
        } else if (v.getId() == R.id.iv_crew_top_notice) {//跑团公告
            GRouter.getInstance().startActivity(this, "priradex://crew_announce_list?" + "crew_id=" + currentCrewId() + "&node_id=" + currentNodeId());
        } else if (v.getId() == R.id.iv_crew_top_act) {//跑团活动
            GRouter.getInstance().startActivity(this, "priradex://crew_event_list?" + "crew_id=" + currentCrewId() + "&node_id=" + currentNodeId());
        } else if (v.getId() == R.id.iv_crew_top_member) {//多级/单级
            // The member icon opens the tier manager for multi-level crews and the single manager
            // otherwise.
            if (isMultiCrew()) {
                GRouter.getInstance().startActivity(getContext(), "priradex://crew_tier_manager?" + "crew_id=" + currentCrewId() + "&node_id=" + currentNodeId());
            } else {
                GRouter.getInstance().startActivity(getContext(), "priradex://crew_single_manager?" + "crew_id=" + currentCrewId() + "&node_id=" + currentNodeId());
            }
        }
        // The click is reported to analytics after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew);

        // Injection must come first, because crewId and nodeId are read right after it.
        GRouter.inject(this);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        if (getToolbar().getNavigationIcon() != null) {
            getToolbar().getNavigationIcon().setColorFilter(getResources().getColor(co.evterix.app.base.R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        initView();
        userInfoLoader = ProviderRegistry.getUser();
        crewRepository = new CrewDbCache();

        // A zero crew id means the route gave none. A toast is shown, but setup continues.
        if (crewId == 0) {
            showToast("网络开小差");
        }
        crewInfo = crewRepository.findCrew(crewId, nodeId);
        crewStateHelper = new CrewStateCache();
        crewState = crewStateHelper.getCurrentState();

        // Builds the menu from cached state, before any detail or contribution rank has loaded.
        updateMoreMenu();

        setupRecyclerView();

        loadingHelper = new DialogMessenger(this);
        // The presenter gets the same loadingHelper that loadCrewData shows and onPartLoaded
        // cancels.
        crewPresenter = new CrewPresenter(this, (DialogMessenger) loadingHelper);

        //默认的高度
        initScrollRangeSmall();
        rv_crew.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 累加y值
                scrollOffset += dy; //dy:y轴移动距离
                if (scrollOffset >= scrollStart) {
                    // Ints divide before the float assignment. If scrollStart is 183 px and
                    // scrollRange 103 px, an offset of 234 gives 51*100/103 = 49, which becomes
                    // alpha 0.49.
                    scrollAlpha = (scrollOffset - scrollStart) * 100 / scrollRange;
                    // Top 渐变
                    scrollAlpha = scrollAlpha >= 100 ? 100 : scrollAlpha;
                    setHeaderAlpha(scrollAlpha / 100);
                }
                if (scrollOffset < scrollStart) {
                    // Top 渐变
                    scrollAlpha = 0;
                    setHeaderAlpha(scrollAlpha);
                }
                // Past scrollEnd the alpha is pinned at full, whatever the division gave.
                if (scrollOffset > scrollEnd) {
                    scrollAlpha = 100;
                    setHeaderAlpha(scrollAlpha / 100);
                }

                // Below 0.3 alpha the icons ignore taps, so nearly invisible icons cannot be hit.
                if (ivCrewTopAct.getAlpha() >= 0.3) {
                    ivCrewTopAct.setClickable(true);
                    ivCrewTopNotice.setClickable(true);
                    ivCrewTopMember.setClickable(true);
                } else {
                    ivCrewTopAct.setClickable(false);
                    ivCrewTopNotice.setClickable(false);
                    ivCrewTopMember.setClickable(false);
                }
            }
        });

        // Must follow the creation of loadingHelper and crewPresenter, which loadCrewData uses.
        loadCrewData(crewId, nodeId);
        crewLocalStore = ProviderRegistry.getCrew();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrewDissolveEvent(CrewDissolveEvent event) {
        finish();
    }


    /**
     * Unsubscribing stops presenter callbacks into the destroyed activity, and the bus
     * registration from onCreate is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (crewPresenter != null) {
            crewPresenter.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Limits the error toast to one per activity instance. Refreshes do not reset it.
     */
    private boolean errorShown = false;

    @Override
    public void onError() {//显示请求错误
        if (!errorShown) {
            showToast("数据开小差，请重新加载吧");
            errorShown = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UidListHolder userLoadEvent) {
        // Newly loaded user profiles only need a redraw, not a rebind.
        if (adapter != null) {
            adapter.setLoading(false);
            adapter.refreshItems();
        }
    }

    /**
     * Application, announcement and crew-event bus events all reload the unread counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrewApplyEvent build) {
        loadUnreadCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrewAnnounceEvent build) {
        loadUnreadCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CrewEvnEvnet build) {
        loadUnreadCounts();
    }

    /**
     * Runs after onCreate, so the adapter exists, but crewDetail may still be null on the first
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCrewInfo();
        adapter.setCrew(crewDetail);
        adapter.setLoading(false);
        adapter.refreshItems();
        loadUnreadCounts();
    }


}
