/*
 * Searches the user's followed friends by keyword and lists the results in a FriendAdapter. A
 * search from the keyboard or the search view hides the keyboard, asks BothFollowedViewModel to
 * search, and observes its result LiveData. friendsObserver pushes each result into the adapter,
 * filtering by follow status when selectType is TAB_LIKE. What a tap on a result does depends on
 * intent extras: it may return a contact URI after confirmation, return the nickname, or open the
 * friend's profile. Refresh and load-more are switched off, so the list changes with searches and
 * clears rather than by paging.
 */
package co.evterix.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.SearchViewV2;
import co.evterix.user.R;
import co.evterix.user.adapter.FriendAdapter;
import co.evterix.user.bean.FriendV3;
import co.evterix.user.viewmodel.BothFollowedViewModel;

import app.progress.DialogMessenger;
import app.core.base.util.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

@RouterActivity(value = {"search_followed_friend"})
public class SearchFollowedFriendActivity extends AppCompactBaseActivity {


    @BindView(6333)
    public SwipeRefreshRecyclerView mSwipeRefreshLayout;
    @BindView(6222)
    public SearchViewV2 mSearchView;
    @BindView(5869)
    public LinearLayout mEmptyView;
    private SearchCallback searchCallback;
    private EditText searchEditText;
    private FriendAdapter adapter;
    public BothFollowedViewModel viewModel;
    // Null results are ignored. For TAB_LIKE only friends with follow status 1 are kept, so five
    // results with two at status 1 show two rows. The empty view is judged on the list actually
    // shown, so filtering everything out shows it.
    public Observer<List<FriendV3>> friendsObserver = new Observer<List<FriendV3>>() {
        @Override
        public void onChanged(@Nullable List<FriendV3> friends) {
            if (friends == null) {
                return;
            }
            if (selectType == ScreenFriendsActivity.TAB_LIKE) {
                // 只保留关注状态为 1 的好友
                List<FriendV3> list = new ArrayList<>();
                for (FriendV3 friend : friends) {
                    if (friend.getFollowStatus() == 1) {
                        list.add(friend);
                    }
                }
                adapter.setFriends(list);
                friends = list;
            } else {
                adapter.setFriends(friends);
            }
            mEmptyView.setVisibility(friends.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };
    // These are set from the isSelectMode, isFromRong and selectType extras in onCreate and
    // default to false, false and 0; a selectType of 0 applies no filtering.
    private boolean selectMode;
    private boolean fromRong;
    private int selectType;

    private void initViews() {
        viewModel = (BothFollowedViewModel) ViewModelProviders.of(this).get(BothFollowedViewModel.class).bind(
                this, new DialogMessenger(this));
        adapter = new FriendAdapter(this, 0L, 0L, 0, true);
        adapter.setItemListener(new FriendClickListener());
        ListRecyclerView listRecyclerView = mSwipeRefreshLayout.getRootListView();
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The library's built-in empty view is removed, and mEmptyView is shown or hidden by hand
        // instead.
        listRecyclerView.removeEmptyView();
        listRecyclerView.setRecyclerAdapter(adapter);


        //初始化搜索
        searchCallback = new SearchCallback();
        searchEditText = this.mSearchView.getEditText();
        searchEditText.setTextSize(14);
        // Keywords are capped at 20 characters, and the keyboard action is Search, which
        // EditorActionListener catches.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(new EditorActionListener());
        KeyboardUtils.showKeyboard(searchEditText);
        mSearchView.setHint("搜索");
        mSearchView.setCancelColor(ResourceUtils.getColor(R.color.white));
        mSearchView.setBackVisibility(View.GONE);
        mSearchView.setEditTextBackground(R.drawable.bg_black_search_corner);
        mSearchView.setOnSearchListener(searchCallback);
        // Refresh and load-more are disabled so results come from searches alone.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadAutoEnabled(false);
        mSwipeRefreshLayout.setLoadEnabled(false);
    }

    // Starts a search and then observes the result. On later searches LiveData ignores observe
    // with the same owner and observer, so friendsObserver stays attached once.
    private void startSearch(String keyword) {
        viewModel.search(keyword);
        viewModel.getSearchResult().observe(this, friendsObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followed_friend_search);
        GRouter.inject(this);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //适配透明状态栏
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            View rootView = findViewById(R.id.root);
            rootView.setPadding(rootView.getPaddingLeft(), statusBarHeight, rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        setToolbarColorRes(R.color.topbar_black_v4);
        Intent intent = getIntent();
        selectMode = intent.getBooleanExtra("isSelectMode", false);
        fromRong = intent.getBooleanExtra("isFromRong", false);
        selectType = intent.getIntExtra("selectType", 0);
        initViews();
    }

    public class EditorActionListener implements TextView.OnEditorActionListener {
        private EditorActionListener() {
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCallback.onSearch(v.getText().toString());
                return true;
            }
            return false;
        }
    }

    public class SearchCallback implements SearchViewV2.SearchViewListener {
        private SearchCallback() {
        }

        @Override
        public void onSearch(String keyword) {
            KeyboardUtils.hideKeyboard(searchEditText);
            startSearch(keyword);
        }

        @Override
        public void onBack() {
            finish();
        }

        @Override
        public void onDelete() {
            //清空列表
            adapter.setFriends(new ArrayList<>());
            mEmptyView.setVisibility(View.GONE);
        }

        @Override
        public void onTextChanged(String text) {
        }
    }

    public class FriendClickListener implements FriendAdapter.FriendItemListener {
        private FriendClickListener() {
        }

        private void returnFriendResult(FriendV3 friendV2, final MaterialDialog dia,
                                        DialogAction action) {
            Uri uri = Uri.parse("rong://" + dia.getContext().getApplicationInfo().packageName).buildUpon()
                    .scheme("content")
                    .appendQueryParameter("userId", String.valueOf(friendV2.getFollowUid()))
                    .appendQueryParameter("userName", friendV2.getNick())
                    .appendQueryParameter("faceurl", friendV2.getFaceurl())
                    .build();
            setResult(RESULT_OK, new Intent().setData(uri));
            finish();
        }

        @Override
        public void onItemClick(View view, final FriendV3 item) {
            if (fromRong) {
                new MyMaterialDialog.Builder(view.getContext())
                        .title(R.string.is_sure_friend_card)
                        .content(String.format("%s ：%s", item.getNick(), item.getFollowUid()))
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive((dia, action) -> returnFriendResult(item, dia, action))
                        .show();
            } else {
                if (selectMode) {
                    Intent intent = new Intent();
                    intent.putExtra("nick", item.getNick());
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                } else {
                    //跳转用户详情界面
                    new UserOnClickListener(item.getFollowUid()).onClick(view);
                }
            }

        }

        @Override
        public void onItemLongClick(View view, FriendV3 item) {
        }
    }
}
