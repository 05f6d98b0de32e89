/*
 * Lets a user search a crew's members and act on the results. A query from the Enter key, the
 * search button or onSearchAgain goes to doSearch, which shows a loading dialog and asks the crew
 * presenter for matches. onSearchResult stores the list, fills the RecyclerView and requests user
 * details, whose callbacks save the users and redraw the list. In choice mode a tap returns the
 * picked uid to the caller; otherwise a tap opens the user, and a long press offers role actions
 * that MemberOptionCallback hands back to the presenter. Leaving through back reports whether any
 * search ran.
 */
package co.evterix.crew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.adapter.CrewMemberSearchAdapter;
import co.evterix.crew.bean.crew.multiTier.CrewSearchMember;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.core.LoginUserHolder;
import app.user.dao.UserInfoDao;
import app.presenter.user.UserListPresenter;
import app.presenter.user.UserListPresenterImpl;
import app.core.base.util.KeyboardUtils;
import app.user.listener.UserListCallback;
import crew.cache.CrewStateCache;
import lib.module.crew.presenter.crew.member.CrewMemberPresenter;
import lib.module.crew.presenter.crew.member.CrewMemberPresenterImpl;
import lib.module.crew.ui.view.member.CrewMemberSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached by this router name; crewId, isChoice and isMulti are filled from the route by
 * GRouter.inject in onCreate, so they are not set before then.
 */
@RouterActivity("crew_member_search")
public class CrewMemberSearchActivity extends AppCompactBaseActivity implements CrewMemberSearchView, UserListCallback, CrewMemberSearchAdapter.OnItemClickListener {

    @RouterField("crewId")
    public int crewId;

    @BindView(R2.id.rv_crew_search)
    public RecyclerView rv_crew_search;
    @BindView(R2.id.et_search)
    public EditText et_search;

    /**
     * Built in onCreate with this activity as its view; every search and role action goes through
     * it.
     */
    public CrewMemberPresenter presenter;
    /**
     * Created on the first search result and reused after that; it stays null until then, which is
     * why onSearchDelete checks it.
     */
    private CrewMemberSearchAdapter adapter;
    /**
     * Latest search result, indexed by adapter position in the click handlers; null until the
     * first result arrives.
     */
    private List<CrewSearchMember> members;

    public static final String EXTRA_IS_CHOICE = "isChoice";
    public static final String EXTRA_CREW_ID = "crewId";
    public static final String EXTRA_IS_MULTI = "isMulti" ;
    private static final int DEFAULT_PAGE_SIZE = 2;
    public static final String EXTRA_IS_OPERATE = "isOperate";

    /**
     * When true, a tap returns the chosen member's uid instead of opening the user, and long
     * presses offer nothing.
     */
    @RouterField(EXTRA_IS_CHOICE)
    private boolean isChoice;
    /**
     * Picks which set of role pairs onItemLongClick offers, and is passed to the adapter when it
     * is created.
     */
    @RouterField(EXTRA_IS_MULTI)
    public boolean isMulti;
    /**
     * Set by every search and sent back as EXTRA_IS_OPERATE when the screen is left with back.
     */
    private boolean operated = false;
    /**
     * Read once from CrewStateCache in onCreate and sent with the appoint and revoke requests, but
     * not with deleteMember.
     */
    public int tierId;
    private CrewStateCache roleManager;

    /**
     * Never reset. Counts Enter presses; each press is counted once, when its key is released.
     */
    public int enterCount;
    private MaterialDialog dialog;
    private UserInfoDao userInfoManager;
    private UserListPresenter userPresenter;

    private void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Builds the progress dialog on first use and shows the same instance again later; it is
     * cancelable, so the user may dismiss it before a result arrives.
     */
    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(this).content(
                    this.getString(R.string.tier_search_loading)).progress(true, 0).cancelable(true).show();
        } else {
            dialog.show();
        }
    }


    /**
     * Back always finishes with RESULT_OK and the operated flag, instead of the default canceled
     * result.
     */
    @Override
    public void onBackPressed() {
        returnResult();
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_OPERATE, operated);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_member_search);
        // Views must be bound before et_search gets its key listener below, and GRouter.inject
        // fills crewId and the flags that later searches and clicks read.
        ButterKnife.bind(this);
        GRouter.inject(this);
        userInfoManager = new UserInfoDao();
        presenter = new CrewMemberPresenterImpl(this);
        userPresenter = new UserListPresenterImpl(this);
        roleManager = new CrewStateCache();
        tierId = roleManager.getLatestNodeId();
        // OnKeyListener sees both ACTION_DOWN and ACTION_UP for one press, which is why the search
        // below runs only on ACTION_UP.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (
                        keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // search once per Enter press, when the key is released
                    enterCount++;
                    KeyboardUtils.hideKeyboard(et_search);
                    startSearch(CrewMemberSearchActivity.this, et_search.getText().toString().trim());
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it as usual.
                return false;
            }
        });
    }

    /**
     * Static entry point used by the key listener; it only forwards to the activity's doSearch.
     */
    public static void startSearch(CrewMemberSearchActivity activity, String search) {
        activity.doSearch(search);
    }

    /**
     * An empty query is not filtered out here; it still goes to the presenter after trimming.
     */
    private void doSearch(String search) {
        showLoadingDialog();
        presenter.searchMembers(crewId, search);
        // The flag is set as soon as the request is sent, whether or not a result ever comes back.
        operated = true;
    }

    @OnClick(R2.id.tv_search)
    public void onSearch(View view) {
        KeyboardUtils.hideKeyboard(et_search);
        doSearch(et_search.getText().toString().trim());
    }

    @OnClick(R2.id.iv_search_delete)
    public void onSearchDelete(View view) {
        et_search.setText("");
        // Both members and adapter are null before the first result, so clearing before any search
        // only empties the text field.
        if (members != null)
            members.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserInfosLoaded(List<UserInfo> users) {

    }

    /**
     * Takes the user out of each detail and stores them through the DAO, skipping the save for an
     * empty list, then redraws the list.
     */
    private void addUsers(List<UserDetail> userDetailList) {
        List<UserInfo> userInfoList = new ArrayList<>();
        for (UserDetail userDetail : userDetailList) {
            userInfoList.add(userDetail.getUser());
        }
        if (userInfoList.size() > 0)
            userInfoManager.saveUsers(userInfoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUsersFetched(List<UserDetail> userDetailList) {
        addUsers(userDetailList);
    }

    @Override
    public void onSearchResult(List<CrewSearchMember> members, List<Integer> uids) {
        this.members = members;
        // User details are requested for the given uids before the adapter is set up; their
        // callbacks end in addUsers.
        userPresenter.fetchUserDetails(uids);
        // The first result creates the adapter and layout manager; later results swap the new list
        // into the existing adapter.
        if (adapter == null) {
            adapter = new CrewMemberSearchAdapter(this, members, isMulti);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv_crew_search.setLayoutManager(manager);
            adapter.setOnItemClickListener(this);
            rv_crew_search.setAdapter(adapter);
        } else {
            adapter.updateMembers(members);
            adapter.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();
        }
        // An empty result shows a tip toast but still replaces the old rows with the empty list.
        if (members.size() == 0)
            Toast.makeText(this, this.getString(R.string.tier_search_result_tip), Toast.LENGTH_SHORT).show();
        dismissDialog();
    }

    /**
     * Each role action sends crewId, the cached tierId, the logged-in user's uid as the acting
     * user, the member's tier and the member's uid.
     */
    public void appointViceCaptain(int uid, int tier) {
        presenter.appointViceCaptain(crewId, tierId, LoginUserHolder.getInstance().getUid(), tier, uid);
    }

    public void appointManager(int uid, int tier) {
        presenter.appointManager(crewId, tierId, LoginUserHolder.getInstance().getUid(), tier, uid);
    }

    public void revokeViceCaptain(int uid, int tier) {
        presenter.revokeViceCaptain(crewId, tierId, LoginUserHolder.getInstance().getUid(), tier, uid);
    }

    public void revokeManager(int uid, int tier) {
        presenter.revokeManager(crewId, tierId, LoginUserHolder.getInstance().getUid(), tier, uid);
    }

    /**
     * Unlike the appoint and revoke actions, delete does not pass tierId.
     */
    public void deleteMember(int uid, int tier) {
        presenter.deleteMember(crewId, LoginUserHolder.getInstance().getUid(), tier, uid);
    }

    @Override
    public void onItemClick(View view, int pos) {
        if (null != members) {
            // pos is used as an index into members, the list from the latest search result.
            int uid = members.get(pos).getUid();
            if (isChoice) {
                // Choosing yourself is refused with a toast and the screen stays open.
                if (uid == LoginUserHolder.getInstance().getUid()) {
                    showToast("不能转让给自己哦");
                } else {
                    Intent intent = new Intent();
                    // The caller gets the uid under "userId" with RESULT_OK; this path does not
                    // add EXTRA_IS_OPERATE.
                    intent.putExtra("userId", uid);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                new UserOnClickListener(members.get(pos).getUid()).onClick(view);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int pos) {
        CrewSearchMember member = members.get(pos);
        // Nothing is offered for members flagged as not operable, or in choice mode.
        if (!member.isCanOpt() || isChoice) {
            return;
        }
        CharSequence[] options = {};
        // Options depend on isMulti, the current user's role from CrewStateCache and the member's
        // role; for example isMulti true, curRole 9 and memberRole 0 give three items: appoint
        // vice captain, appoint manager and delete.
        int curRole = roleManager.getCurrentState().role;
        int memberRole = member.getRole();
        if (isMulti && curRole == 9 && memberRole == 0) {
            options = new CharSequence[]{this.getString(R.string.tier_appoint_vice_captain), this.getString(R.string.tier_appoint_as_manager),
                    this.getString(R.string.tier_delete)};
        } else if (isMulti && curRole == 8 && memberRole == 0) {
            options = new CharSequence[]{this.getString(R.string.tier_appoint_as_manager),
                    this.getString(R.string.tier_delete)};
        } else if (isMulti && curRole == 7 && memberRole == 0) {
            // With curRole 7, an adminLevel of 2 limits the menu to delete.
            if (roleManager.getCurrentState().adminLevel == 2) {
                options = new CharSequence[]{
                        this.getString(R.string.tier_delete)
                };
            } else {
                options = new CharSequence[]{this.getString(R.string.tier_appoint_as_manager),
                        this.getString(R.string.tier_delete)};
            }
        } else if (isMulti && curRole == 9 && memberRole == 8) {
            options = new CharSequence[]{this.getString(R.string.tier_revoke_vice_captain),
                    this.getString(R.string.tier_delete)};
        } else if (isMulti && curRole == 9 && memberRole == 7) {
            options = new CharSequence[]{this.getString(R.string.tier_revoke_manager),
                    this.getString(R.string.tier_delete)};
        } else if (isMulti && curRole == 8 && memberRole == 7) {
            options = new CharSequence[]{this.getString(R.string.tier_revoke_manager),
                    this.getString(R.string.tier_delete)};
        } else if (isMulti && curRole == 7 && memberRole == 7) {
            options = new CharSequence[]{this.getString(R.string.tier_revoke_manager),
                    this.getString(R.string.tier_delete)};
        } else if (!isMulti) {
            if (curRole == 9 && memberRole == 0) {
                options = new CharSequence[]{this.getString(R.string.tier_appoint_vice_captain),
                        this.getString(R.string.tier_delete)};
            } else if (curRole == 9 && memberRole == 8) {
                options = new CharSequence[]{this.getString(R.string.tier_revoke_vice_captain),
                        this.getString(R.string.tier_delete)};
            } else if (curRole == 8 && memberRole == 0) {
                options = new CharSequence[]{this.getString(R.string.tier_delete)};
            }
        }
        // If no pair matched, options is still empty and the dialog opens with no items; the
        // callback gets the same array so it can map the picked index back to its text.
        new MaterialDialog.Builder(view.getContext()).items(options).itemsCallback(new MemberOptionCallback(this, options, member)).show();
    }

    @Override
    public void onUsersPage(List<UserDetail> userDetailList, int requestCode) {
        addUsers(userDetailList);
    }

    /**
     * Repeats the search with the field's current trimmed text.
     */
    @Override
    public void onSearchAgain() {
        doSearch(et_search.getText().toString().trim());
    }
}
