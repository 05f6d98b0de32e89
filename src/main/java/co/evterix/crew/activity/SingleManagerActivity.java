/*
 * Shows a crew's captain, vice captains and ordinary members as one sectioned list, with paging,
 * sorting, search and long-press management actions. Members are held in memberMap by group: 1 is
 * the captain, 2 the vice captains and 3 the ordinary members. onCrewMembersLoaded replaces the
 * whole map, then applySort resets paging and asks for the first page, which fills group 3 when it
 * reaches onMembersLoaded. Appoint, revoke and delete go out through the presenter, and the
 * matching callbacks move or drop the entry in memberMap and rebuild the list locally. With
 * isChoice set, tapping a member returns its uid as this screen's result.
 */
package co.evterix.crew.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.User;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.adapter.SingleManagerAdapter;
import co.evterix.crew.bean.crew.multiTier.CrewMemberManageEvent;
import co.evterix.crew.bean.crew.multiTier.MemberEntity;
import co.evterix.crew.bean.crew.multiTier.SpecialMemberEntity;
import co.evterix.crew.bean.crew.multiTier.TierManagerInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.core.LoginUserHolder;
import user.list.model.UidListHolder;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.rx.SimpleSubscriber;
import app.user.listener.UserListCallback;
import app.util2.ListUtils;
import app.util2.ResourceUtils;
import crew.cache.CrewStateCache;
import shared.module.crew.mvp.presenter.member.CrewMemberPresenter;
import shared.module.crew.ui.view.tier.contract.TierManagerView;
import shared.module.crew.util.sort.MemberSorter;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跑团成员管理
 */
@RouterActivity("crew_single_manager")
public class SingleManagerActivity extends AppCompactBaseActivity
        implements TierManagerView, UserListCallback, SingleManagerAdapter.SingleMemberClickListener, SingleManagerAdapter.SingleSearchClickListener {

    /**
     * onActivityResult only acts on this code, and only with RESULT_OK.
     */
    private static final int REQUEST_SEARCH = 1; //向搜索发起转让或者多级转让
    /**
     * Rows asked per page; a page returning fewer than this turns off load-more in
     * onMembersLoaded.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R2.id.swipeRefreshRecyclerView)
    public SwipeRefreshRecyclerView swipeRefreshRecyclerView;

    private SingleManagerAdapter adapter;
    /**
     * Next page index to request. applySort resets it to 0, and each page that arrives advances
     * it.
     */
    private int page;
    /**
     * Holds 0, 1 or 2, chosen in the sort popup; it marks the current entry there and is passed to
     * MemberSorter for the vice-captain group.
     */
    public int sortType = 0;
    /**
     * Sent with each page request; applySort overwrites both strings.
     */
    public String sortOrder = "desc";
    public String sortField = "jointime";

    public CrewMemberPresenter memberPresenter;
    public UserService2 userRepository;

    public ListRecyclerView listView;
    private CrewStateCache crewRoleHolder;

    private MaterialDialog loadingDialog;

    /**
     * Filled by GRouter.inject in onCreate from the route extras, so these fields only hold their
     * values after that call.
     */
    @RouterField("crew_id")
    private int crewId;
    @RouterField("node_id")
    private int nodeId;
    @RouterField("isChoice")
    private boolean isChoice;//是否是选择成员进行逐级转让/转让
    /**
     * The current user's role in the crew, read once in onCreate; 9 unlocks the vice-captain
     * actions in the long-press menu.
     */
    private int role;
    private PopupWindow popupWindow;
    /**
     * Flat list last built by buildMemberList, header rows included; click positions index into
     * it.
     */
    private List<MemberEntity> members;
    /**
     * Replaced whole by onCrewMembersLoaded and edited in place by the appoint, revoke and delete
     * callbacks; a non-empty map turns on the sort menu item.
     */
    private Map<Integer, List<MemberEntity>> memberMap = new HashMap<>();
    /**
     * When non-zero it replaces the loaded count in the members header, so the header can show the
     * full total while only some pages are loaded.
     */
    private int totalMember = 0; //成员数,不包含队长和副队长

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tier_single_manage);
        // Must run before isChoice, crewId and nodeId are read below.
        GRouter.inject(this);
        // Binds swipeRefreshRecyclerView, which is used a few lines down.
        ButterKnife.bind(this);
        // Unregistered in onDestroy; member-change events received in between trigger a full
        // reload.
        EventBus.getDefault().register(this);

        // Stays up until onCrewMembersLoaded dismisses it.
        showLoadingDialog();

        userRepository = ProviderRegistry.getUser();

        crewRoleHolder = new CrewStateCache();
        memberPresenter = new CrewMemberPresenter(this);

        role = crewRoleHolder.getCurrentState().role;

        if (isChoice) {
            setTitle("选择成员");
        } else {
            setTitle(ResourceUtils.getString(R.string.crew_member));
        }

        getTitleView().setTextColor(ResourceUtils.getColor(R.color.white));

        adapter = new SingleManagerAdapter(this, isChoice);
        adapter.setMemberClickListener(this);
        adapter.setSearchClickListener(this);

        listView = swipeRefreshRecyclerView.getRootListView();
        listView.setRecyclerAdapter(adapter);
        // Pull-to-refresh reloads the grouped members; load-more asks for the next page of
        // ordinary members.
        SwipeRefreshLayout.OnRefreshListener refreshListener = this::reloadMembers;
        swipeRefreshRecyclerView.setOnRefreshListener(refreshListener);
        swipeRefreshRecyclerView.setOnLoadListener(this::loadNextPage);
        swipeRefreshRecyclerView.setEnabled(true);
        swipeRefreshRecyclerView.setLoadEnabled(true);
        swipeRefreshRecyclerView.setRefreshEnabled(true);
        // Page results come through the presenter's LiveData into onMembersLoaded, tied to this
        // activity's lifecycle.
        observeMembers();
        // Setting the listener does not fire it, so the first load is started here; setRefreshing
        // shows the spinner until onMembersLoaded clears it.
        refreshListener.onRefresh();
        swipeRefreshRecyclerView.setRefreshing(true);
    }

    /**
     * Uses the page counter as advanced by onMembersLoaded, together with the current sort
     * strings.
     */
    private void loadNextPage() {
        requestMembers(page, sortField, sortOrder);
    }

    private void observeMembers() {
        memberPresenter.memberLiveData.observe(this, this::onMembersLoaded);
    }

    private void reloadMembers() {
        memberPresenter.loadCrewMember(crewId);
    }


    /**
     * On page 0, group 3 is emptied before appending, so a re-sort replaces the list instead of
     * extending it. Captains (role 9) and vice captains (role 8) are skipped because groups 1 and
     * 2 already hold them.
     */
    private void onMembersLoaded(List members) {
        List<MemberEntity> targetList = memberMap.get(3);
        if (page == 0) {
            targetList.clear();
        }
        for (MemberEntity memberEntity : (List<MemberEntity>) members) {
            if (memberEntity.getRole() != 9/*队长*/ && memberEntity.getRole() != 8/*副队长*/) {
                targetList.add(memberEntity);
            }
        }
        // User details are asked for the whole page, skipped leaders included.
        loadUserInfo(members);
        page++;
        showMembers(memberMap);

        swipeRefreshRecyclerView.setRefreshing(false);
        swipeRefreshRecyclerView.setLoading(false);
        // A full page of 20 or more rows keeps load-more on; a short page, say 7 rows, marks the
        // end and turns it off.
        if (page == 0 || members.size() >= PAGE_SIZE) {
            swipeRefreshRecyclerView.setLoadEnabled(true);
        } else {
            swipeRefreshRecyclerView.setLoadEnabled(false);
        }
    }

    /**
     * Rebuilds the options menu so the sort item can appear once memberMap has groups, then gives
     * the adapter the flattened list and the count.
     */
    private void showMembers(Map<Integer, List<MemberEntity>> memberMap) {
        supportInvalidateOptionsMenu();
        List<MemberEntity> list = buildMemberList(memberMap);
        adapter.setMemberTotal(countMembers(memberMap));
        adapter.setMemberList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sort item is only offered outside choice mode, and only once memberMap holds any
        // group.
        if (memberMap.size() > 0 && !isChoice) {
            menu.add("sort").setIcon(R.drawable.tier_ic_sort).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence itemName) {
        // Matches the title given to the item in onCreateOptionsMenu.
        if (itemName.equals("sort")) {
            showSortPopup(getToolbar());
            return true;
        }
        return super.onOptionsItemSelected(itemName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CrewMemberManageEvent event) {
        // Any member-management event reloads everything behind the loading dialog.
        reloadAfterChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UidListHolder event) {
        // Only redraws the rows; the member lists are left as they are.
        adapter.notifyDataSetChanged();
    }

    /**
     * Inflates a new popup each time, marks the current sortType entry by appending a dot to its
     * label, and shows it at the top right of the toolbar, offset down by the toolbar's height.
     */
    private void showSortPopup(Toolbar toolbar) {
        View v = LayoutInflater.from(this).inflate(R.layout.tier_pop_window, null);
        TextView tvJoinTime = (TextView) v.findViewById(R.id.tv_join);
        TextView tvMeterDesc = (TextView) v.findViewById(R.id.tv_total_top_to_low);
        TextView tvMeterAsc = (TextView) v.findViewById(R.id.tv_total_low_to_top);

        tvJoinTime.setOnClickListener(this::onSortByJoinTime);
        tvMeterDesc.setOnClickListener(this::onSortByMeterDesc);
        tvMeterAsc.setOnClickListener(this::onSortByMeterAsc);

        switch (sortType) {
            case 0:
                tvJoinTime.setText(tvJoinTime.getText() + " · ");
                break;
            case 1:
                tvMeterAsc.setText(tvMeterAsc.getText() + " · ");
                break;
            case 2:
                tvMeterDesc.setText(tvMeterDesc.getText() + " · ");
                break;
        }
        boolean focusable = true;
        popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setTouchable(true);
        // The interceptor returns false, so touches are not consumed there and go on to the
        // popup's own handling.
        popupWindow.setTouchInterceptor((v1, event) -> false);
        Drawable d = getResources().getDrawable(R.drawable.add_gray_icon);
        popupWindow.setBackgroundDrawable(d);
        popupWindow.showAtLocation(toolbar, Gravity.TOP | Gravity.RIGHT, 0, toolbar.getHeight());
    }

    @SensorsDataInstrumented
    private void onSortByJoinTime(View v) {
        applySort(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSortByMeterDesc(View v) {
        applySort(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSortByMeterAsc(View v) {
        applySort(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Records the type, reorders the vice-captain group locally, and restarts paging at 0 so the
     * next page result replaces group 3.
     */
    private void applySort(int type) {
        this.sortType = type;
        switch (type) {
            case 0:
                sortField = "desc";
                sortOrder = "jointime";
                break;
            case 1:
                sortField = "asc";
                sortOrder = "allmeter";
                break;
            case 2:
                sortField = "desc";
                sortOrder = "allmeter";
                break;
        }
        // Group 2 is held whole, so it is sorted here; group 3 is fetched again page by page with
        // the sort strings.
        memberMap.put(2, MemberSorter.sort(memberMap.get(2), type));
        page = 0;
        requestMembers(page, sortField, sortOrder);
        adapter.notifyDataSetChanged();
        // popupWindow is still null when this runs from onCrewMembersLoaded before any popup was
        // shown.
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    private void requestMembers(int page, String k, String v) {
        // Asks for one page of PAGE_SIZE rows for this crew and node, passing the two sort strings
        // through unchanged.
        memberPresenter.loadMembers(crewId, nodeId, page, PAGE_SIZE, k, v);
    }

    /**
     * Order: a captain header always comes first, then the first captain entry, a vice-captain
     * header with its entries, and a counted members header with its entries. Empty or missing
     * groups add no header. For example, 1 captain, 2 vice captains and 5 members with totalMember
     * 0 give 11 rows, and the last header ends in (5).
     */
    private List<MemberEntity> buildMemberList(Map<Integer, List<MemberEntity>> memberMap) {
        List<MemberEntity> entityList = new ArrayList<>();
        entityList.add(new SpecialMemberEntity(ResourceUtils.getString(R.string.leader)));
        if (memberMap.get(1) != null && memberMap.get(1).size() != 0) {
            entityList.add(memberMap.get(1).get(0));
        }
        if (memberMap.get(2) != null && memberMap.get(2).size() != 0) {
            entityList.add(new SpecialMemberEntity(ResourceUtils.getString(R.string.leader_second)));
            entityList.addAll(memberMap.get(2));
        }
        if (memberMap.get(3) != null && memberMap.get(3).size() != 0) {
            int size = totalMember == 0 ? memberMap.get(3).size() : totalMember;
            entityList.add(new SpecialMemberEntity(ResourceUtils.getString(R.string.member) + "(" + size + ")"));
            entityList.addAll(memberMap.get(3));
        }
        // Kept so click handlers can map adapter positions back to entities.
        members = entityList;
        return entityList;
    }

    @Override
    public void onTierManagerInfoLoaded(TierManagerInfo tierManagerInfo) {
        // A null result sets the total to 0, so the header falls back to the loaded count.
        totalMember = tierManagerInfo == null ? 0 : tierManagerInfo.getTotalMember();
    }

    @Override
    public void onCrewMembersLoaded(Map<Integer, List<MemberEntity>> memberMap) {
        // Null means the load failed and the screen closes. Otherwise user details are fetched for
        // the captain and vice captains, and applySort asks again for the first page of ordinary
        // members with the current sort.
        if (null != memberMap) {
            this.memberMap = memberMap;
            List<MemberEntity> tempList = new ArrayList<>();

            // Groups 1 and 2 must be present in the map here.
            tempList.addAll(memberMap.get(1));
            tempList.addAll(memberMap.get(2));
            loadUserInfo(tempList);

            applySort(sortType);
            dismissDialog();
        } else {  //失败了
            dismissDialog();
            finish();
        }
    }

    @Override
    public void onViceCaptainAppointed(int uid) {
        // Moves the member with this uid from group 3 to the end of group 2, setting role 8 and
        // show. If the uid is not in group 3, nothing moves, but the list is still rebuilt.
        List<MemberEntity> temp = memberMap.get(3); // 普通成员列表
        MemberEntity tempSecond = null; // 副队长信息
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getUid() == uid) {
                temp.get(i).setRole(8);// 副队长
                temp.get(i).setShow(true);
                tempSecond = temp.get(i);
                // The removal happens inside the loop, so the break stops iteration over the
                // shortened list.
                temp.remove(i);
                break;
            }
        }
        if (tempSecond != null) { // 找到副队长
            memberMap.get(2).add(tempSecond);
        }
        refreshList(memberMap);
    }

    @Override
    public void onViceCaptainRevoked(int uid) {
        // The reverse of an appointment: the member moves from group 2 to the end of group 3 with
        // role 0.
        List<MemberEntity> temp = memberMap.get(2);
        MemberEntity tempThird = null;
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getUid() == uid) {
                temp.get(i).setRole(0);
                temp.get(i).setShow(true);
                tempThird = temp.get(i);
                temp.remove(i);
                break;
            }
        }
        if (tempThird != null) {
            memberMap.get(3).add(tempThird);
        }
        refreshList(memberMap);
    }

    @Override
    public void onMemberDeleted(int uid) {
        // Searches vice captains first, then ordinary members, and removes the first matching uid;
        // the captain group is never searched.
        List<MemberEntity> temp = memberMap.get(2);
        boolean isFound = false;
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getUid() == uid) {
                temp.remove(i);
                isFound = true;
                break;
            }
        }
        if (!isFound) {
            temp = memberMap.get(3);
            for (int i = 0; i < temp.size(); i++) {
                if (temp.get(i).getUid() == uid) {
                    temp.remove(i);
                    break;
                }
            }
        }
        refreshList(memberMap);
    }

    private void refreshList(Map<Integer, List<MemberEntity>> memberMap) {
        // Sets show to false on the first entry of each non-empty group, then rebuilds the flat
        // list and the total and redraws. An entry moved by appoint or revoke keeps show true
        // unless it ends up first in its group.
        if (memberMap.get(1) != null && memberMap.get(1).size() > 0) { //队长
            memberMap.get(1).get(0).setShow(false);
        }
        if (memberMap.get(2) != null && memberMap.get(2).size() > 0) { //副队长
            memberMap.get(2).get(0).setShow(false);
        }
        if (memberMap.get(3) != null && memberMap.get(3).size() > 0) { //成员
            memberMap.get(3).get(0).setShow(false);
        }
        List<MemberEntity> recreateList = buildMemberList(memberMap);
        adapter.setMemberTotal(countMembers(this.memberMap));
        adapter.setMemberList(recreateList);
        adapter.notifyDataSetChanged();
    }

    private int countMembers(Map<Integer, List<MemberEntity>> memberMap) {
        // Adds the sizes of groups 1, 2 and 3, skipping missing or empty ones; for example 1 + 2 +
        // 5 gives 8.
        int count = 0;
        if (this.memberMap.get(1) != null && this.memberMap.get(1).size() > 0) {
            count += memberMap.get(1).size(); // 队长
        }
        if (this.memberMap.get(2) != null && this.memberMap.get(2).size() > 0) {
            count += memberMap.get(2).size(); // 副队长
        }
        if (this.memberMap.get(3) != null && this.memberMap.get(3).size() > 0) {
            count += memberMap.get(3).size(); // 普通成员
        }
        return count;
    }

    /**
     * An empty list makes no request. The users fetched are stored, where the rows read their nick
     * and face; the result then only triggers a redraw, and the member lists are not changed.
     */
    private void loadUserInfo(List<MemberEntity> memberEntities) {
        if (memberEntities.size() == 0) {
            return;
        }
        // Gathers each entity's uid field into the int list used for both the fetch and the
        // subscription.
        List<Integer> uids = ListUtils.collectField(memberEntities, "uid", int.class);
        userRepository.loadUsers(uids);
        userRepository.observeUserList(uids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<User>>() {
                    @Override
                    public void onNext(List<User> o) {
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-zero userId from search means a member was chosen, so it becomes this screen's
        // result. Otherwise, isOperate set means search changed members, and the list reloads.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SEARCH) {
                boolean isOperate = data.getBooleanExtra("isOperate", false);
                int uid = data.getIntExtra("userId", 0);
                // 0 is the default when the result carries no userId extra.
                if (uid != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("userId", uid);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if(isOperate) {
                    reloadAfterChange();
                }
            }
        }
    }

    //成功操作过后重新加载页面
    private void reloadAfterChange() {
        // The dialog shown here is dismissed in onCrewMembersLoaded.
        showLoadingDialog();
        memberPresenter.loadCrewMember(crewId);
    }

    @Override
    public void onSearchClick(View view) {
        // Opens search in single-tier mode for this crew with the same choice mode; its result is
        // handled in onActivityResult.
        Intent intent = new Intent(this, CrewMemberSearchActivity.class);
        intent.putExtra("crewId", crewId);
        intent.putExtra("isMulti", false);
        intent.putExtra("isChoice", isChoice);
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Override
    public void onUsersFetched(List<UserDetail> userDetails) {

    }

    @Override
    public void onUsersPage(List<UserDetail> userDetails, int i) {
    }

    @Override
    public void onUserInfosLoaded(List<UserInfo> user) {
    }

    @Override
    public void onMemberClick(View view, int pos) {
        // In choice mode, the tapped uid becomes the result unless it is the logged-in user, who
        // gets a toast instead. Otherwise a UserOnClickListener for that uid handles the tap.
        if (members != null) {
            if(isChoice){
                int uid = members.get(pos).getUid();
                if(uid == LoginUserHolder.getInstance().getUid()){
                    showToast("不能转让给自己哦");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("userId", uid);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }else {
                UserOnClickListener onClickListener = new UserOnClickListener(members.get(pos).getUid());
                onClickListener.onClick(view);
            }
        }
    }

    @Override
    public void onMemberLongClick(View view, int pos) {
        // Only entities marked operable get a menu, and only outside choice mode. A captain (role
        // 9) sees revoke or appoint, depending on whether the member is a vice captain, plus
        // delete; any other role sees delete alone.
        MemberEntity memberEntity = members.get(pos);
        //管理弹框
        if (memberEntity.isCanOpt() && !isChoice) {
            CharSequence[] items;
            if (role == 9) { // 只有队长才会出现，副队长无此功能
                if (memberEntity.getRole() == 8) {
                    items = new CharSequence[]{getString(R.string.tier_revoke_vice_captain), getString(R.string.tier_delete)};
                } else {
                    items = new CharSequence[]{getString(R.string.tier_appoint_vice_captain), getString(R.string.tier_delete)};
                }
            } else {
                items = new CharSequence[]{getString(R.string.tier_delete)};
            }
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .items(items)
                    .itemsCallback(new MemberOptionsListener(this, items, memberEntity)).build();
            dialog.show();
        }
    }

    public void appointViceCaptain(int toUid, int toNodeId) {
        // Only sends the request with the logged-in user's uid and the target's node. memberMap is
        // left untouched here; onViceCaptainAppointed is where the entry moves.
        memberPresenter.appointViceCaptain(crewId, 0, LoginUserHolder.getInstance().getUid(), toNodeId, toUid);
    }

    public void revokeViceCaptain(int toUid, int toNodeId) {
        // As with appointing; the entry moves in onViceCaptainAppointed's counterpart,
        // onViceCaptainRevoked.
        memberPresenter.revokeViceCaptain(crewId, 0, LoginUserHolder.getInstance().getUid(), toNodeId, toUid);
    }

    public void deleteMember(int toUid, int toNodeId) {
        // Called from DeleteConfirmListener once the user confirms.
        memberPresenter.removeMember(crewId, LoginUserHolder.getInstance().getUid(), toNodeId, toUid);//移出成员
    }

    private void dismissDialog() {
        // Does nothing if the dialog was never created.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        // Builds the indeterminate, cancelable progress dialog once, and shows the same instance
        // again on later calls.
        if (null == loadingDialog) {
            loadingDialog = new MaterialDialog.Builder(this).content(getString(R.string.tier_search_loading)).progress(true, 0).cancelable(true).show();
        } else {
            loadingDialog.show();
        }
    }
}
