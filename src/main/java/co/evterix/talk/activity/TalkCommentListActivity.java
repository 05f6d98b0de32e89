/*
 * Shows one article's comments as a list with swipe refresh and pull-up paging. onCreate fills the
 * adapter from the local cache and creates the loader. Each onResume or swipe asks the loader to
 * refresh, and onCommentsRefreshed then resets the rows and requests page 1. onLoad requests
 * further pages using the page counter and the creation time of the last body row, and
 * onCommentsLoaded appends each batch and advances the counter. Row taps and the menu action open
 * the edit screen, long presses offer copy or report, and a comment delivered through
 * onActivityResult is inserted into the list.
 */
package co.evterix.talk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.other.R;
import co.evterix.other.R2;
import co.evterix.talk.bean.TalkComment;
import co.evterix.talk.ui.adapter.TalkCommentAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;
import com.thejoyrun.pullupswiperefreshlayout.list.ListViewV2;
import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.util2.ClipboardHelper;
import app.util2.UrlParamsBuilder;
import app.progress.ListPullUpProgressView;
import app.talk.callback.CommentCallback;
import lib.core.talk.cache.TalkCommentCache;
import lib.core.talk.loader.TalkCommentLoader;
import lib.core.talk.loader.TalkCommentLoaderImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RouterActivity("talk_comment_list")
public class TalkCommentListActivity extends AppCompactBaseActivity
        implements PullUpSwipeRefreshLayout.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        CommentCallback {

    /**
     * Number of rows requested per page; a batch shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Static, so one set is shared by every instance of this screen and lasts as long as the
     * process; the adapter reads it through the provider set in onCreate.
     */
    private static final Set<String> commentIdSet = new HashSet<>();
    @BindView(R2.id.swiperefreshlistview_talk_comment)
    public SwipeRefreshListView mSwipeRefreshListView;
    private ListViewV2 listView;
    private TalkCommentAdapter adapter;

    private int page;
    @RouterField("talk")
    public int article_id;
    @RouterField("title")
    public String title;
    private View emptyView;

    public TalkCommentLoader presenter;

    public static Set getCommentIdSet() {
        return commentIdSet;
    }

    /**
     * Used from the long-press dialog callback to reach the adapter of the given screen.
     */
    public static TalkCommentAdapter getAdapter(TalkCommentListActivity activity) {
        return activity.adapter;
    }

    /**
     * Both onResume and onRefresh go through here; the result arrives in onCommentsRefreshed.
     */
    private void refreshComments() {
        presenter.refreshComments(article_id, 5);
    }

    /**
     * Replaces every row with cached data: the cached comments become header rows, and cached
     * liked comments follow as body rows. With true the empty view is hidden even when nothing is
     * cached; it is shown only for false with zero rows.
     */
    private void showCachedComments(boolean needCallNotifyDataSetChanged) {
        List<TalkComment> talkComments = new TalkCommentCache().getComments(article_id);

        adapter.clear();
        adapter.setHeaderComments(talkComments);

        List<TalkComment> likedCacheComments = new TalkCommentCache().getLikedComments(article_id);
        // Cached body rows count as the first page, so the counter moves to 1; with none it keeps
        // its current value.
        if (likedCacheComments.size() > 0) {
            page = 1;
        }
        adapter.addAll(likedCacheComments);
        if (!needCallNotifyDataSetChanged && adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentsLoaded(int articleId, List<TalkComment> talkComments, int page) {
        // Appends after the rows already shown; the articleId and page arguments are not used
        // here.
        adapter.addAll(talkComments);
        adapter.notifyDataSetChanged();
        // Counts the rows of this batch only. Fewer than 10 rows in the batch hides the footer and
        // turns off pull-up loading.
        if (talkComments.size() < PAGE_SIZE) {
            mSwipeRefreshListView.setFooterViewShow(false);
            mSwipeRefreshListView.setLoadEnabled(false);
        } else {
            mSwipeRefreshListView.setFooterViewShow(true);
            mSwipeRefreshListView.setLoadEnabled(true);
        }
        // Advances on every batch, short or full, so the next onLoad asks for the following page.
        this.page ++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carries a comment; it is read from the extra keyed by
        // TalkComment's simple class name and placed by addNewComment, and the empty view is
        // hidden because the list now has a row.
        if (resultCode == Activity.RESULT_OK) {
            emptyView.setVisibility(View.GONE);
            TalkComment talkComment = (TalkComment) data.getSerializableExtra(TalkComment.class.getSimpleName());
            adapter.addNewComment(talkComment);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so the night or day style applies to the views
        // inflated next.
        setTheme(ProviderRegistry.getSetting().isNightMode() ? R.style.talk_night_compact : R.style.talk_day_compact);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_comment);
        // Injection fills article_id and title from the route parameters; it must come before the
        // adapter, which takes the title, and before any load, which uses the id. Binding follows
        // so mSwipeRefreshListView exists before its inner list is read.
        GRouter.inject(this);
        ButterKnife.bind(this);
        setTitle(R.string.talk_comment_list);

        listView = mSwipeRefreshListView.getRootListView();
        emptyView = findViewById(R.id.view_empty);
        emptyView.setVisibility(View.GONE);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        adapter = new TalkCommentAdapter(this, title);
        adapter.setCommentIdSetProvider(new TalkCommentAdapter.CommentIdSetProvider() {
            @Override
            public Set<String> getCommentIdSet() {
                return TalkCommentListActivity.getCommentIdSet();
            }
        });
        listView.setAdapter(adapter);

        mSwipeRefreshListView.setOnLoadListener(this);
        mSwipeRefreshListView.setOnRefreshListener(this);

        boolean isHasCache = true;
        showCachedComments(isHasCache);

        // Skipped when the cache gave no rows, leaving the list's default load settings in place.
        if (adapter.getCount() > 0) {
            //设置手动加载
            mSwipeRefreshListView.setLoadAutoEnabled(false);
            mSwipeRefreshListView.setLoadEnabled(true);
        }
        // Created last; onResume runs after onCreate and calls refreshComments, which needs this
        // loader to exist.
        presenter = new TalkCommentLoaderImpl(this, new ListPullUpProgressView(mSwipeRefreshListView));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Added by title only, with no id; onOptionsItemSelected recognizes it by the same string.
        menu.add(R.string.talk_po_comment)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // A visitor, or a user who fails the login check, is stopped here; every exit still
        // reports the click to the analytics helper.
        if (VisitorCheckHelper.checkVisitorLogin(TalkCommentListActivity.this)) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        if (!ProviderRegistry.getUser().checkLogin(TalkCommentListActivity.this)) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        // The tapped row is sent whole as JSON in the comment parameter, alongside the article id
        // and title.
        UrlParamsBuilder urlParamsBuilder = new UrlParamsBuilder()
                .put("article_id", article_id)
                .put("title", title)
                .put("comment", new Gson().toJson(adapter.getItem(position)));

        GRouter.getInstance().startActivity(view.getContext(), "priradex://talk_comment_edit?" + urlParamsBuilder.build());
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Guests get no dialog, and returning false leaves the long press unconsumed.
        if (LoginUserHolder.isGuest()) {
            return false;
        }

        // Item order matters: index 0 copies the comment text and index 1 opens the report dialog.
        MaterialDialog.Builder bulid = new MyMaterialDialog.Builder(TalkCommentListActivity.this).items(new String[]{getString(R.string.talk_copy_text), getString(R.string.inform)}).itemsCallback(new MaterialDialog.ListCallback() {

            @Override
            public void onSelection(MaterialDialog dialog, final View itemView, int which, CharSequence text) {
                //复制状态
                if (which == 0) {
                    //copy评论内容
                    ClipboardHelper.getClipboardManager().setText(getAdapter(TalkCommentListActivity.this).getItem(position).getContent());

                    showToast(R.string.talk_copy2clipboard);
                }

                //举报状态
                if (which == 1) {
                    // The uid is parsed with Integer.valueOf, which throws NumberFormatException
                    // for a non-numeric value; the comment id is passed as a string.
                    ProviderRegistry.getUser().showAvatarDialog(dialog.getContext(),
                            Integer.valueOf(getAdapter(TalkCommentListActivity.this).getItem(position).getUid()),
                            21, String.valueOf(getAdapter(TalkCommentListActivity.this).getItem(position).getComment_id()));
                }
            }
        });
        bulid.show();

        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void onLoad() {
        // The cursor is the creation time of the last body row, or 0 when only header rows exist.
        // Example: with 3 headers and 3 rows in all, the check fails and 0 is sent; with 3 headers
        // and 13 rows, the createtime of row 12 is sent.
        int lasttime = 0;
        if (adapter.getCount() > adapter.getHeaderCount() && adapter.getCount() > 0) {
            lasttime = adapter.getItem(adapter.getCount() - 1).getCreatetime();
        }
        presenter.loadComments(article_id, page, PAGE_SIZE, lasttime);

    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        // Matches the action added in onCreateOptionsMenu by its title text.
        if (title.equals(getString(R.string.talk_po_comment))) {
            onTopBarRightClick();
            return true;
        } else {
            return super.onOptionsItemSelected(title);
        }
    }

    @Override
    public void onRefresh() {
        refreshComments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, including the first start right after onCreate.
        refreshComments();
    }

    @Override
    public void onTopBarRightClick() {
        // Opens the edit screen without a comment parameter, after the same visitor and login
        // checks as a row tap.
        if (VisitorCheckHelper.checkVisitorLogin(TalkCommentListActivity.this)) {
            return;
        }

        if (!ProviderRegistry.getUser().checkLogin(TalkCommentListActivity.this)) {
            return;
        }

        UrlParamsBuilder urlParamsBuilder = new UrlParamsBuilder().put("article_id", article_id)
                .put("title", title);
        GRouter.getInstance().startActivity(getContext(), "priradex://talk_comment_edit?" + urlParamsBuilder.build());

    }

    @Override
    public void onCommentReplied(String commentId, String parentId, int articleId, TalkComment talkComment) {
    }

    @Override
    public void onCommentRemoved(int articleId, String commentId) {

    }

    @Override
    public void onCommentsRefreshed(int articleId, List<TalkComment> list) {
        // After a refresh, the rows and the page counter return to their first open values (the
        // header rows stay as shown), then page 1 is loaded with cursor 0 and its rows are appended.
        List<TalkComment> headers = new ArrayList<>();
        // Header rows are copied here because showCachedComments replaces them with the cached
        // ones; the copy is put back right after that call.
        for (int i = 0; i < adapter.getHeaderCount(); i++) {
            headers.add(adapter.getItem(i));
        }
        page = 0;
        showCachedComments(true);
        adapter.setHeaderComments(headers);
        adapter.notifyDataSetChanged();
        // Page 1 is requested directly whatever the counter holds; onCommentsLoaded then advances
        // the counter from the 0 or 1 left by showCachedComments.
        presenter.loadComments(articleId, 1, PAGE_SIZE, 0);
    }
}
