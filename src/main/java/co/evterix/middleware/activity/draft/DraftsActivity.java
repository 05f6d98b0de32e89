/*
 * Shows the saved feed drafts in a list and lets the user reopen, retry or delete a draft, or
 * start a new post. Each onResume loads drafts from a new DraftManager into the drafts field and
 * toggles between the list and the empty-state views. The inner adapter reads that same field
 * through static accessors on every bind and count. Tapping a draft routes to a share or post
 * screen with the draft serialized as JSON, and a long press deletes it after confirmation. The
 * create button opens a media picker whose result is forwarded to the post screen. EventBus
 * registration spans onCreate to onDestroy.
 */
package co.evterix.middleware.activity.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.utils.media.VideoItem;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.feed.bean.PostParams;
import co.evterix.feed.bean.feed.FeedDraft;
import co.evterix.middleware.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.ralrafen.Matisse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.middleware.provider.ProviderRegistry;
import app.util2.ImageLoader;
import app.util2.UrlParamsBuilder;
import app.util2.AppConfig;
import app.core.feed.draft.DraftManager;
import lib.core.feed.event.PostDraftFeedEvent;
import lib.core.feed.event.PublicFeedEvent;
import app.feed.manager.PostFeedManager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list, its adapter and the draft list form the shared state. The adapter is created in
 * onCreate through initView, but its data arrives only in onResume through initData.
 */
@RouterActivity
public class DraftsActivity extends AppCompactBaseActivity {

    /**
     * Keeps no list of its own; every position and count comes from the activity's drafts field.
     * Any change to that list must be followed by a notify call, as initData and onDeleteConfirmed
     * do.
     */
    public class DraftsAdapter extends RecyclerView.Adapter<DraftsAdapter.DraftViewHolder> {
        @NonNull
        @Override
        public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so RecyclerView can add the row itself
            // while the row's layout params still come from the parent.
            View view = LayoutInflater.from(
                    getAdapterContext(DraftsActivity.this))
                    .inflate(R.layout.item_draft, parent, false);
            return new DraftViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DraftViewHolder holder, int position) {
            // getDrafts returns a raw List, hence the cast; position indexes straight into the
            // activity's list.
            FeedDraft draft = (FeedDraft) getDrafts(DraftsActivity.this).get(position);
            // Cover priority is a link image, then a video thumbnail, then the first image's
            // edited file if it exists on disk, then a placeholder. Example: a draft with a video
            // and three images but no link image shows the video thumbnail.
            if (!TextUtils.isEmpty(draft.getLinkImage())) {
                ImageLoader.display(draft.getLinkImage(), holder.coverView);
            } else {
                VideoItem videoItem = draft.getVideoItem();
                List<FeedEditImage> images = draft.getImageList();
                if (videoItem != null && !TextUtils.isEmpty(videoItem.thumbPath)) {
                    //视频草稿
                    ImageLoader.display(videoItem.thumbPath, holder.coverView);
                } else if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0).getEditedPath()) && ImageUtilsV2.fileExists(images.get(0).getEditedPath())) {
                    //图片草稿
                    ImageLoader.display(images.get(0).getEditedPath(), holder.coverView);
                } else {
                    // The placeholder is set explicitly because holders are recycled and would
                    // otherwise keep a previous draft's cover.
                    holder.coverView.setImageResource(R.drawable.icon_draft_empty);
                }
            }
            //黑色
            holder.memoView.setTextColor(getResources().getColor(R.color.TextPrimary));
            // The colour is reset to the primary text colour before this check because a recycled
            // holder may still be red from an earlier draft. The text prefers the title, then the
            // memo, and otherwise shows a placeholder in red.
            if (!TextUtils.isEmpty(draft.getTitle())) {
                holder.memoView.setText(draft.getTitle());
            } else if (!TextUtils.isEmpty(draft.getMemo())) {
                holder.memoView.setText(draft.getMemo());
            } else {
                holder.memoView.setText("编辑中...");
                //红色
                holder.memoView.setTextColor(getResources().getColor(R.color.v4_red));
            }

            holder.dayView.setText(draft.getFormatTime());
            // The retry row shows only for drafts in post state 3. Both click listeners are
            // rebound on every bind so they capture the draft at this position rather than a
            // recycled one.
            holder.retryLayout.setVisibility(draft.getPostState() == 3 ? View.VISIBLE : View.GONE);
            holder.retryLayout.setOnClickListener(v -> onRetryClick(draft, v));

            holder.itemView.setOnClickListener(v -> onItemClick(draft, v));
            holder.itemView.setOnLongClickListener(v -> onItemLongClick(draft, v));
        }

        @Override
        public int getItemCount() {
            return getDrafts(DraftsActivity.this).size();
        }

        @SensorsDataInstrumented
        private void onRetryClick(FeedDraft draft, View v) {
            // Calls postNext on PostFeedManager and posts a PostDraftFeedEvent, which this
            // activity's own subscriber answers by finishing. It then deletes the draft record and
            // finishes directly.
            PostFeedManager.getInstance().postNext();
            PostDraftFeedEvent event = new PostDraftFeedEvent();
            EventBus.getDefault().post(event);
            getDraftManager(DraftsActivity.this).delete(draft.getId());
            DraftsActivity.this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onItemClick(FeedDraft draft, View v) {
            // Stops when checkLogin or the privacy check fails, but still records the click for
            // analytics first.
            if (!ProviderRegistry.getUser().checkLogin(getLoginContext(DraftsActivity.this))) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(getPrivacyContext(DraftsActivity.this), "func_feed")) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // A draft with a link URL reopens in the share_rich_media route and all others in
            // feed_post_v2. Both routes carry the whole draft, serialized by fastjson, as the
            // draft parameter.
            if (!TextUtils.isEmpty(draft.getLinkUrl())) {
                UrlParamsBuilder b = new UrlParamsBuilder();
                b.put("draft", JSON.toJSONString(draft));
                GRouter.getInstance().startActivity(getShareContext(DraftsActivity.this), "priradex://share_rich_media?" + b.build());
            } else {
                UrlParamsBuilder b = new UrlParamsBuilder();
                b.put("draft", JSON.toJSONString(draft));
                GRouter.getInstance().startActivity(getPostContext(DraftsActivity.this), "priradex://feed_post_v2?" + b.build());
            }
            // For a draft in post state 3, the pending post whose id equals the draft's post id is
            // removed and PublicFeedEvent(5) is posted. The break stops after the first match.
            if (draft.getPostState() == 3 && PostFeedManager.getInstance().getPendingPosts().size() > 0) {
                for (PostParams params : PostFeedManager.getInstance().getPendingPosts()) {
                    if (params.getId() == draft.getPostId()) {
                        PostFeedManager.getInstance().removePost(params.getId());
                        EventBus.getDefault().post(new PublicFeedEvent(5));
                        break;
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Returns true so the long press is consumed and the item click does not also fire.
         */
        private boolean onItemLongClick(FeedDraft draft, View v) {
            new MyMaterialDialog.MaterialDialogBuilder(getDialogContext(DraftsActivity.this))
                    .title("是否删除该草稿？")
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> onDeleteConfirmed(draft, dialog, which))
                    .show();
            return true;
        }

        private void onDeleteConfirmed(FeedDraft draft, MaterialDialog dialog, DialogAction which) {
            if (draft.getImageList() != null) {
                for (FeedEditImage image : draft.getImageList()) {
                    // Only files whose path contains draft_ are deleted; any other source or
                    // edited file stays on disk.
                    if (image.getSourcePath().contains("draft_")) {
                        AppConfig.deleteFile(new File(image.getSourcePath()));
                    }
                    if (image.getEditedPath() != null && image.getEditedPath().contains("draft_")) {
                        AppConfig.deleteFile(new File(image.getEditedPath()));
                    }
                }
            }
            // The stored record is deleted, then the same bound object is removed from the
            // in-memory list. The list must shrink before notifyDataSetChanged so getItemCount
            // matches.
            getDraftManager(DraftsActivity.this).delete(draft.getId());
            getDrafts(DraftsActivity.this).remove(draft);
            showToast("删除成功");
            getAdapter(DraftsActivity.this).notifyDataSetChanged();
            // When the last draft is gone, the list is swapped for the empty-state views,
            // mirroring initData.
            if (getDrafts(DraftsActivity.this).size() == 0) {
                recycler_view.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
                iv_error.setVisibility(View.VISIBLE);
            }
            // Also drops the matching pending post, as the item click does, but here without
            // checking the post state.
            if (PostFeedManager.getInstance().getPendingPosts().size() > 0) {
                for (PostParams params : PostFeedManager.getInstance().getPendingPosts()) {
                    if (params.getId() == draft.getPostId()) {
                        PostFeedManager.getInstance().removePost(params.getId());
                        EventBus.getDefault().post(new PublicFeedEvent(5));
                        break;
                    }
                }
            }
        }

        /**
         * Finds the four row views once per inflated row, so binding does not search the hierarchy
         * again.
         */
        public class DraftViewHolder extends RecyclerView.ViewHolder {
            public ImageView coverView; //draft_cover
            public TextView memoView; //draft_memo
            public TextView dayView;  //draft_day
            public LinearLayout retryLayout;

            public DraftViewHolder(View view) {
                super(view);
                coverView = view.findViewById(R.id.iv_draft_cover);
                memoView = view.findViewById(R.id.iv_draft_memo);
                dayView = view.findViewById(R.id.iv_draft_day);
                retryLayout = view.findViewById(R.id.ll_retry);
            }
        }
    }

    @BindView(co.evterix.middleware.R.id.recycler_view)
    public RecyclerView recycler_view;

    @BindView(co.evterix.middleware.R.id.tv_empty)
    public TextView tv_empty;

    @BindView(co.evterix.middleware.R.id.iv_error)
    public ImageView iv_error;

    @BindView(co.evterix.middleware.R.id.btn_create_post)
    public Button btn_create_post;

    /**
     * drafts stays null until the first onResume and is then reassigned on every resume. The
     * adapter reads it through getDrafts.
     */
    private DraftsAdapter adapter;
    private List<FeedDraft> drafts;
    private DraftManager draftManager;

    /**
     * The source extra is read in onActivityResult; when it equals post, this screen closes after
     * handing off to the post screen.
     */
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, DraftsActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * A new DraftManager is created on every call, so returning to this screen reloads drafts
     * changed elsewhere. Null and empty lists both lead to the empty state.
     */
    private void initData() {
        draftManager = new DraftManager();
        drafts = draftManager.getDrafts();
        if (drafts != null && drafts.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            iv_error.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            recycler_view.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            iv_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setHasFixedSize tells RecyclerView that item changes do not alter its own size. The
     * create-post button is wired here once per activity.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        adapter = new DraftsAdapter();
        recycler_view.setAdapter(adapter);
        btn_create_post.setOnClickListener(this::onCreatePostClick);
    }

    /**
     * These static accessors take the activity explicitly and are how the inner adapter reaches
     * its context, list, manager and adapter. Every context accessor returns the same getContext()
     * value.
     */
    public static AppCompatActivity getAdapterContext(DraftsActivity $this) {
        return $this.getContext();
    }

    public static List getDrafts(DraftsActivity $this) {
        return $this.drafts;
    }

    public static AppCompatActivity getDialogContext(DraftsActivity $this) {
        return $this.getContext();
    }

    public static DraftManager getDraftManager(DraftsActivity $this) {
        return $this.draftManager;
    }

    public static DraftsAdapter getAdapter(DraftsActivity $this) {
        return $this.adapter;
    }

    public static AppCompatActivity getLoginContext(DraftsActivity $this) {
        return $this.getContext();
    }

    public static AppCompatActivity getPrivacyContext(DraftsActivity $this) {
        return $this.getContext();
    }

    public static AppCompatActivity getShareContext(DraftsActivity $this) {
        return $this.getContext();
    }

    public static AppCompatActivity getPostContext(DraftsActivity $this) {
        return $this.getContext();
    }

    @SensorsDataInstrumented
    private void onCreatePostClick(View v) {
        // The privacy check gates the picker; when it fails, only the click is tracked.
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(getContext(), "func_feed")) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Request code 666 here must equal the case that onActivityResult matches.
        Matisse
                .from(DraftsActivity.this)
                .choose()
                .forResult(666);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 666:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("video_path")) {
                        String videoPath = data.getStringExtra("video_path");
                        String videoThumbPath = data.getStringExtra("video_thumb_path");
                        VideoItem videoItem = new VideoItem(videoPath, videoThumbPath);
                        UrlParamsBuilder b = new UrlParamsBuilder();
                        b.put("video", new Gson().toJson(videoItem));
                        GRouter.getInstance().startActivity(getContext(), "priradex://feed_post_v2?" + b.build());
                    } else if (data != null && data.hasExtra("image_list")) {
                        String dataTopicType = data.getStringExtra("data_topic_type");
                        String dataTopicName = data.getStringExtra("data_topic_name");
                        String imagePathList = data.getStringExtra("image_list");
                        UrlParamsBuilder b = new UrlParamsBuilder();
                        b.put("image_list", imagePathList);
                        b.put("data_topic_type", dataTopicType);
                        b.put("data_topic_name", dataTopicName);
                        GRouter.getInstance().startActivity(getContext(), "priradex://feed_post_v2?" + b.build());
                    } else {
                        GRouter.getInstance().startActivity(getContext(), "priradex://feed_post_v2?");
                    }
                    // Closes this screen only when it was opened with source post; otherwise the
                    // drafts list stays in the back stack under the post screen.
                    if ("post".equals(getIntent().getStringExtra("source"))) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts);
        // Binding must precede initView, which dereferences the bound views. This registration
        // pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle(getResources().getString(R.string.tab_me_draft));
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Any PostDraftFeedEvent, including the one onRetryClick posts,
     * closes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDraftFeedEvent(PostDraftFeedEvent event) {
        finish();
    }

    /**
     * Dismisses the progress dialog for every PublicFeedEvent regardless of its code, including
     * those this screen posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicFeedEvent(PublicFeedEvent event) {
        dismissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the user returns, for example after editing
        // a draft on the post screen.
        initData();
    }
}
