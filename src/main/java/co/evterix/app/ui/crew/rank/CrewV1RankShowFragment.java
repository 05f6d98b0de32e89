/*
 * Shows one crew ranking list for a single period key such as "thisWeek" or "lastMonth".
 * onViewCreated injects the presenter, reads the arguments, inflates a header and footer and
 * configures the pull-to-refresh list. requestRankData asks crewRankPresenter for ranks only when
 * nothing has loaded yet or a refresh is pending. When member ids arrive through onMembersLoaded,
 * the user-list presenter is asked for their details; onUsersFetched then passes the stored
 * members and period label to loadMemberRank. showRankList renders at most 100 rows plus a footer
 * row for the signed-in user. needRefresh and members together decide whether a request goes out.
 */
package co.evterix.app.ui.crew.rank;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.RankingAdapter;
import app.presenter.user.UserListPresenter;
import app.presenter.user.UserListPresenterImpl;
import app.user.dao.UserExtraDao;
import app.user.dao.UserInfoDao;
import app.user.listener.UserListCallback;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import co.evterix.app.R;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.app.ui.crew.rank.basefragment.RankBaseFragment;
import co.evterix.crew.bean.crew.CrewRankMember;
import co.evterix.crew.bean.crew.RankData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import shared.common.crew.presenter.member.rank.CrewRankShowPresenter;
import shared.common.crew.view.member.rank.CrewRankView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CrewV1RankShowFragment extends RankBaseFragment implements UserListCallback, CrewRankView {
    private static final String ARG_CREW_ID = "crewId";
    private static final String ARG_NODE_ID = "nodeId";
    private static final String ARG_CYCLE = "cycle";
    /**
     * These match the cycle strings built by CrewV1RankItemFragment by appending "Week" or "Month"
     * to "this" or "last".
     */
    private static final String CYCLE_THIS_WEEK = "thisWeek";
    private static final String CYCLE_THIS_MONTH = "thisMonth";
    private static final String CYCLE_LAST_WEEK = "lastWeek";
    private static final String CYCLE_LAST_MONTH = "lastMonth";

    private ImageView superTipIcon;
    private TextView nameView;
    private TextView fromView;
    private TextView contentView;
    private ImageView boundaryView;
    private View topDivider;
    private RelativeLayout myItemLayout;
    private TextView bottomTipView;
    private LinearLayout lastMemberLayout;

    private RankingAdapter rankAdapter;
    private int crewId;
    private int nodeId;
    private String cycle;
    /**
     * Replaced wholesale by onMembersLoaded. While it is empty, requestRankData fetches again even
     * without a pending refresh.
     */
    private List<CrewRankMember> members = new ArrayList<>();
    private List<RankData> rankDataList = new ArrayList<>();
    private RankData myRankData;
    /**
     * Both strings are resolved once, when the fragment object is constructed.
     */
    public String monthTip = ResourceUtils.getString(R.string.rank_tips_month);
    public String weekTip = ResourceUtils.getString(R.string.rank_tips_week);
    private String periodName;

    /**
     * Called at the start of showRankList so a user match from an earlier result cannot carry over
     * into the new one.
     */
    private void clearData() {
        rankDataList.clear();
        myRankData = null;
    }

    public static CrewV1RankShowFragment newInstance(int crewId,
                                                     int crewNodeId, String cycle) {
        Bundle bundle = new Bundle();
        bundle.putInt(CrewV1RankShowFragment.ARG_CREW_ID, crewId);
        bundle.putInt(CrewV1RankShowFragment.ARG_NODE_ID, crewNodeId);
        bundle.putString(CrewV1RankShowFragment.ARG_CYCLE, cycle);
        CrewV1RankShowFragment fragment = new CrewV1RankShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private UserListPresenter rankPresenter;
    @Inject
    public CrewRankShowPresenter crewRankPresenter;

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private View headerView;

    private TextView topTipView;
    private TextView myRankTipView;
    private View footerView;
    private SimpleDraweeView avatarView;
    private TextView rankView;


    @Override
    public void onUsersPage(List<UserDetail> users, int requestCode) {
    }

    @Override
    public void onUserInfosLoaded(List<UserInfo> users) {
    }

    @Override
    public void onUsersFetched(List<UserDetail> users) {
        String crew_name = "" + users.size();
        // Uses the members kept by onMembersLoaded and the periodName set in setupListView.
        crewRankPresenter.loadMemberRank(members, periodName);
    }

    @Override
    public void setupListView() {
        // Example: "lastMonth" sets the month tip and the last-month label. A cycle matching none
        // of the four keys leaves the tip text unchanged and periodName null.
        if (cycle != null && cycle.equals(CYCLE_THIS_WEEK)) {
            topTipView.setText(weekTip);
            periodName = ResourceUtils.getString(R.string.this_week);
        } else if (cycle != null && cycle.equals(CYCLE_LAST_WEEK)) {
            topTipView.setText(weekTip);
            periodName = ResourceUtils.getString(R.string.last_week);
        } else if (cycle != null && cycle.equals(CYCLE_LAST_MONTH)) {
            topTipView.setText(monthTip);
            periodName = ResourceUtils.getString(R.string.last_month);
        } else if (cycle != null && cycle.equals(CYCLE_THIS_MONTH)) {
            topTipView.setText(monthTip);
            periodName = ResourceUtils.getString(R.string.this_month);
        }

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Setting the flag makes requestRankData pass its guard even when members are
                // already loaded.
                needRefresh = true;
                requestRankData();
            }
        });
        listView = refreshListView.getRefreshableView();
        // The false argument makes the header and footer non-selectable.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);
        listView.setSelector(android.R.color.transparent);
        rankAdapter = new RankingAdapter(getActivity());
        listView.setAdapter(rankAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up by id rather than position, since the header view shifts
                // every position by one.
                RankData data = rankAdapter.getRankData(id);
                // Tapping the signed-in user's own row only records the click. Any other row opens
                // that user through UserOnClickListener.
                if (data.objectId == MyInfo.getInstance().getUid()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                } else {
                    new UserOnClickListener(data.objectId).onClick(view);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            }
        });
    }

    public void requestRankData() {
        // The view is still null before initView, and the parent's showFirstPage or page listener
        // can call this earlier than that.
        if (refreshListView == null) {
            return;
        }
        // needRefresh is cleared before the request, so repeated calls (delayed resume, page
        // selection) do not issue another request until the next pull or until members is empty
        // again.
        if (members.size() == 0 || needRefresh) {
            needRefresh = false;
            // The spinner is stopped by onRefreshComplete in onMembersLoaded's empty branch or at
            // the end of showRankList.
            refreshListView.setRefreshing();
            crewRankPresenter.requestRank(crewId, nodeId, cycle);
        }
    }

    /**
     * Fills the footer row that shows the user's own position when the list is cut at 100 entries.
     * The divider and boundary marker are hidden, and a green name marks the row as the user's
     * own.
     */
    public void showMyRank(RankData data) {
        superTipIcon.setVisibility(View.GONE);
        topDivider.setVisibility(View.GONE);
        rankView.setText(data.rank + "");
        nameView.setText(data.name);
        fromView.setText(data.from);
        contentView.setText(data.content);
        boundaryView.setVisibility(View.GONE);
        nameView.setTextColor(getResources().getColor(R.color.green));
        ImageLoader.getInstance();
        // The avatar is requested with a fixed image-processing suffix appended to data.url.
        ImageLoader.displayImage(data.url + "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90", avatarView);
        myItemLayout.setVisibility(View.VISIBLE);
        bottomTipView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts true so the first request, and the delayed one in onResume, go through.
     */
    private boolean needRefresh = true;
    // 数据层
    private UserExtraDao userManager = UserExtraDao.getInstance();
    private UserInfoDao crewDataManager = UserInfoDao.getInstance();

    @Override
    public void initView() {
        refreshListView = rootView.findViewById(R.id.listView_pull);
        // Inflated without a parent. setupListView later attaches them as the list header and
        // footer.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.item_rank_header, null, false);
        footerView = getActivity().getLayoutInflater().inflate(R.layout.item_ranking_more, null, false);
        topTipView = headerView.findViewById(R.id.tv_topview_tip);
        myRankTipView = headerView.findViewById(R.id.tv_myrank_tip);
        bottomTipView = footerView.findViewById(R.id.more_bottom);
        myItemLayout = footerView.findViewById(R.id.more_item);
        avatarView = footerView.findViewById(R.id.icon);
        rankView = footerView.findViewById(R.id.rank);
        superTipIcon = footerView.findViewById(R.id.superTip);
        nameView = footerView.findViewById(R.id.name);
        fromView = footerView.findViewById(R.id.from);
        contentView = footerView.findViewById(R.id.content);
        boundaryView = footerView.findViewById(R.id.tv_boundry);
        topDivider = footerView.findViewById(R.id.more_top_devide);
        lastMemberLayout = footerView.findViewById(R.id.ll_member_last);

        // Shrinks the footer avatar to a 32 dp square by editing its layout params before the
        // footer is first laid out.
        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        layoutParams.height = ScreenUtils.dpToPx(32.0F);
        layoutParams.width = ScreenUtils.dpToPx(32.0F);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the this-week page loads on resume, after a 1000 ms delay and only while a refresh
        // is pending. Other pages load when requestRankData is called on selection. cycle must not
        // be null here.
        if (cycle.equals(CYCLE_THIS_WEEK) && needRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestRankData();
                }
            }, 1000);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes first because setupListView's handlers and requestRankData call
        // crewRankPresenter.
        getComponent().inject(this);
        rankPresenter = new UserListPresenterImpl(this);
        crewId = getArguments().getInt(CrewV1RankShowFragment.ARG_CREW_ID);
        nodeId = getArguments().getInt(CrewV1RankShowFragment.ARG_NODE_ID);
        // Arguments are read before setupListView, which chooses the tip and periodName from
        // cycle.
        cycle = getArguments().getString(CrewV1RankShowFragment.ARG_CYCLE);
        initView();
        // Must follow initView, since it uses refreshListView, headerView, footerView and
        // topTipView found there.
        setupListView();
    }

    @Override
    public void onMembersLoaded(List<Integer> idList, List<CrewRankMember> members) {
        // The stored list is what onUsersFetched later passes to loadMemberRank, and what
        // requestRankData checks for emptiness.
        this.members = members;
        // An empty result stops the spinner and shows the no-record tip without requesting user
        // details. Because members stays empty, the next requestRankData call fetches again.
        if (members.size() == 0) {
            refreshListView.onRefreshComplete();
            myRankTipView.setText(ResourceUtils.getString(R.string.have_no_record));
            myRankTipView.setVisibility(View.VISIBLE);
        } else {
            rankPresenter.loadUserDetails(idList);
        }
    }

    /**
     * 请求回来排名信息后，展示榜单
     */
    @Override
    public void showRankList(List<RankData> ranks) {
        clearData();
        // The footer itself is shown in both branches below; only its inner parts are toggled.
        footerView.setVisibility(View.VISIBLE);//跑队，显示my部分
        // Keeps a reference to the given list rather than a copy.
        rankDataList = ranks;
        // Takes the first entry whose objectId equals the signed-in uid and stops searching there.
        for (RankData l : ranks) {
            if (l.objectId == MyInfo.getInstance().getUid()) {
                myRankData = l;
                break;
            }
        }
        // Example: with 150 entries and the user at rank 120, the list shows the first 100 and the
        // footer shows the user's row plus the last-member layout. With 80 entries everything
        // fits, so those footer parts are hidden.
        if (ranks.size() > 100) {
            // subList returns a view of entries 0 to 99 of ranks, not a separate list.
            List<RankData> rank100 = ranks.subList(0, 100);
            if (myRankData != null) {
                showMyRank(myRankData);
            } else {
                myItemLayout.setVisibility(View.GONE);
                bottomTipView.setVisibility(View.GONE);
            }
            lastMemberLayout.setVisibility(View.VISIBLE);
            rankAdapter.setRankList(rank100);
        } else {
            // 人数不超过100时隐藏底部的我的排名
            lastMemberLayout.setVisibility(View.GONE);
            myItemLayout.setVisibility(View.GONE);
            bottomTipView.setVisibility(View.GONE);
            rankAdapter.setRankList(ranks);
        }

        if (myRankData != null) {
            // The tip is formatted with the period label and the user's rank. It falls back to the
            // no-record text when the user is absent, even if the list has entries.
            myRankTipView.setText(ResourceUtils.getFormattedString(R.string.your_crew_rank_23, periodName, myRankData.rank));
        } else {
            myRankTipView.setText(ResourceUtils.getString(R.string.have_no_record));
        }
        myRankTipView.setVisibility(View.VISIBLE);

        rankAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh spinner started by setRefreshing in requestRankData.
        refreshListView.onRefreshComplete();
    }
}
