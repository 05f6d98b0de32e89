/*
 * Composes and publishes a shared link post that carries a title, a memo, a preview image, a topic
 * and a visibility choice, and can resume from or save to a local draft. onCreate injects router
 * fields, binds views, replaces those fields with a parsed draft when one is given, then fills the
 * views. Posting checks the memo length and the login, then publish() hands everything to the
 * FeedPostPresenter; onPublishSuccess deletes the draft, reports success and finishes. Leaving
 * saves or discards the draft through DraftManager. The static shareCallback hears "cancel" from
 * every finish() unless onPublishSuccess has first reported "success" and cleared it.
 */
package co.evterix.feed.activity.post;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.feed.R;
import co.evterix.feed.bean.feed.FeedDraft;
import co.evterix.feed.ui.ChooseShareScopeDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.feed.post.FeedPostContract;
import app.feed.post.FeedPostPresenter;
import common.modules.base.tools.InputFilterUtils;
import app.middleware.provider.LocationService;
import app.middleware.provider.ProviderRegistry;
import app.progress.DialogMessenger;
import app.util2.ImageLoader;
import app.lib.base.util.UriUtils;
import common.modules.app.filter.EmojiInputFilter;
import app.core.base.widget.dialog.ShareDialog2;
import app.core.feed.draft.DraftManager;
import lib.core.feed.event.PostDraftFeedEvent;
import app.core.feed.ui.post.FeedPostView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

@RouterActivity("share_rich_media")
public class ShareRichMediaActivity extends AppCompactBaseActivity implements FeedPostView {
    /**
     * Static, so it belongs to the class rather than to one screen; onDestroy and onPublishSuccess
     * set it back to null.
     */
    public static ShareDialog2.Callback shareCallback;
    public static final int REQUEST_CODE_TOPIC = 666;

    /**
     * Location provider taken from ProviderRegistry in onCreate; its only use here is
     * bindLocation(this).
     */
    public LocationService presenter;
    @RouterField("text")
    public String text;// 添加的从其它地方过来的文本
    @RouterField("draft")
    public String draftJson = "";
    /**
     * Parsed from draftJson in onCreate; stays null when no draft was passed or parsing failed,
     * and then saving makes a new draft id and leaving deletes nothing.
     */
    private FeedDraft draft;
    @RouterField("url")
    public String url = "";
    @RouterField("linkTitle")
    public String linkTitle = "";
    @RouterField("linkContent")
    public String linkContent = "";
    @RouterField("imagePath")
    public String imagePath = "";

    @RouterField("topic")
    public String topic;
    @RouterField("fromActivityName")
    public String mFromName = "";
    @BindView(R.id.iv_share_ico)
    public SimpleDraweeView iv_share_ico;
    @BindView(R.id.edt_title)
    public EditText edt_title;
    @BindView(R.id.edt_memo)
    public EditText editText_memo;
    @BindView(R.id.tv_title_count)
    public TextView tv_title_count;
    @BindView(R.id.tv_link_title)
    public TextView tv_link_title;
    @BindView(R.id.tv_link_content)
    public TextView tv_link_content;
    @BindView(R.id.tv_fixed)
    public TextView tv_fixed;
    @BindView(R.id.tv_private)
    public TextView tv_private;
    @BindView(R.id.iv_private)
    public ImageView iv_private;
    @BindView(R.id.tv_count)
    public TextView tv_count;

    @BindView(R.id.tv_topic)
    public TextView tv_topic;
    @BindView(R.id.rl_topic)
    public ViewGroup rl_topic;
    @BindView(R.id.rl_topic_select)
    public ViewGroup rl_topic_select;

    /**
     * Trimmed memo text, filled by onKeepDraftClick and onBackPressed just before saveDraft can
     * run, because saveDraft reads this field and not the EditText.
     */
    private String memo;
    private int visibleType = 1;// 1 所有人可见 2 好友可见 3 仅自己可见
    /**
     * Only publish() sets this: 0 for type 4, 1 for type 1; for types 2 and 3 it keeps its last
     * value, which starts at 0.
     */
    private int partialPublicFlag;

    private ChooseShareScopeDialog shareScopeDialog;

    public FeedPostContract publishPresenter;

    @OnClick(R.id.tv_post)
    public void onPostClick() {
        // Matches the "n/1000" counter; for example a memo of 1001 characters shows a toast and
        // nothing is sent.
        if (editText_memo.getText().length() > 1000) {
            showToast(R.string.over_1000_words);
            return;
        }

        /**
         * 验证未授权不能发布圈子
         */
        if (!ProviderRegistry.getUser().checkLogin(this)) {
            return;
        }
        // Only reached when the memo fits and the user is logged in.
        publish();
    }

    /**
     * Same login check as onPostClick, returned as a boolean instead of stopping a click.
     */
    public boolean checkLoginState() {
        if (!ProviderRegistry.getUser().checkLogin(this)) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.ll_private)
    public void onPrivateSetting(View v) {
        // The dialog returns its choice through onVisibleTypeSelected, which was passed to it in
        // onCreate.
        shareScopeDialog.showWithVisibleType(visibleType);
    }

    @OnClick({R.id.rl_topic, R.id.rl_topic_select})
    public void onTopicClick() {
        // The chosen topic comes back through onActivityResult under REQUEST_CODE_TOPIC.
        startActivityForResult(new Intent(this, FeedSearchTopicActivity.class), REQUEST_CODE_TOPIC);
    }

    @OnClick(R.id.tv_delete_topic)
    public void onDeleteTopic(View v) {
        showTopic("");
    }

    /**
     * An empty or null topic hides the topic chip and shows the selector row; any other value
     * removes every '#', so "#run#" is shown as "run".
     */
    public void showTopic(String topic) {
        if (!TextUtils.isEmpty(topic)) {
            topic = topic.replace("#", "");
            tv_topic.setText(topic);
            rl_topic.setVisibility(View.VISIBLE);
            rl_topic_select.setVisibility(View.GONE);
        } else {
            tv_topic.setText("");
            rl_topic.setVisibility(View.GONE);
            rl_topic_select.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 保留草稿
     */
    @OnClick(R.id.tv_keep_draft)
    public void onKeepDraftClick() {
        // Read before the dialog opens, because saveDraft uses this field.
        memo = editText_memo.getText().toString().trim();
        new MyMaterialDialog.Builder(this)
                .title(getResources().getString(R.string.hint))
                .content(getResources().getString(R.string.keep_draft_hint))
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveDraft();
                        finish();
                    }
                }).show();

    }

    @Override
    public void finish() {
        // Runs on every exit, including the ones after saving or discarding a draft, unless
        // onPublishSuccess has already cleared the callback.
        if (shareCallback != null) {
            shareCallback.report("thejoyrun", "cancel");
        }
        super.finish();
    }

    /**
     * Builds a new FeedDraft from the current fields, so it stores the trimmed memo, the link data
     * and the visibility, but not the title or the topic.
     */
    private void saveDraft() {
        FeedDraft draft = new FeedDraft();
        // Reusing the loaded draft's id makes DraftManager.save write over that draft; otherwise
        // the id is a random value from 0 up to Integer.MAX_VALUE minus 1.
        if (this.draft != null) {
            draft.setId(this.draft.getId());
        } else {
            draft.setId(new Random().nextInt(Integer.MAX_VALUE));
        }
        draft.setMemo(memo);
        draft.setLinkImage(imagePath);
        draft.setLinkTitle(linkTitle);
        draft.setLinkContent(linkContent);
        draft.setLinkUrl(url);
        draft.setVisibleType(visibleType);
        draft.setTime(System.currentTimeMillis());
        DraftManager draftManager = new DraftManager();
        draftManager.save(draft);
        showToast(R.string.save_to_draft);
    }

    /**
     * 设置可见类型
     */
    private Unit onVisibleTypeSelected(Integer typeId) {
        // Returns Unit.INSTANCE so the method reference fits the Kotlin function type that
        // ChooseShareScopeDialog takes.
        visibleType = typeId;
        refreshVisibleType();
        return Unit.INSTANCE;
    }

    /**
     * Shows the label and icon for visibleType; type 4 has its own label but uses the public icon,
     * and any value outside 1 to 4 shows as public.
     */
    private void refreshVisibleType() {
        switch (visibleType) {
            case 1:
                tv_private.setText(R.string.visible_public);
                iv_private.setImageResource(R.drawable.icon_feed_public);
                break;
            case 2:
                tv_private.setText(R.string.visible_friends);
                iv_private.setImageResource(R.drawable.icon_feed_friend);
                break;
            case 3:
                tv_private.setText(R.string.visible_private);
                iv_private.setImageResource(R.drawable.icon_feed_private);
                break;
            case 4:
                tv_private.setText(R.string.visible_partially_public);
                iv_private.setImageResource(R.drawable.icon_feed_public);
                break;
            default:
                tv_private.setText(R.string.visible_public);
                iv_private.setImageResource(R.drawable.icon_feed_public);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_rich_media);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if (getToolbar().getNavigationIcon() != null) {
            getToolbar().getNavigationIcon()
                    .setColorFilter(getResources().getColor(co.evterix.app.base.R.color
                                    .white),
                            PorterDuff.Mode.SRC_ATOP);
        }
        // Router fields must be injected before the draft and link values are read below, and
        // views must be bound before any of them are touched.
        GRouter.inject(this);
        ButterKnife.bind(this);
        shareScopeDialog = new ChooseShareScopeDialog(this, this::onVisibleTypeSelected);
        publishPresenter = new FeedPostPresenter(this, new DialogMessenger(this));
        presenter = ProviderRegistry.getLocation();
        // A draft replaces the memo, the link fields and the image passed by the router; a bad
        // JSON string leaves draft null and the router values are kept.
        if (!TextUtils.isEmpty(draftJson)) {
            try {
                draft = JSON.parseObject(draftJson, FeedDraft.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (draft != null) {
                text = draft.getMemo();
                imagePath = draft.getLinkImage() != null ? draft.getLinkImage() : "";
                linkTitle = draft.getLinkTitle();
                linkContent = draft.getLinkContent();
                url = draft.getLinkUrl();
                // Only types 1 to 4 are accepted from a draft; for example a stored 0 or 5 leaves
                // visibleType at 1 and the label is not refreshed.
                if (draft.getVisibleType() > 0 && draft.getVisibleType() <= 4) {
                    visibleType = draft.getVisibleType();
                    refreshVisibleType();
                }
            }
        }
        if (!TextUtils.isEmpty(linkContent)) {
            tv_link_content.setText(linkContent);
        } else {
            tv_link_content.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(text)) {
            editText_memo.setText(text);
        }

        // Added after the memo text is set, so the counter first changes on the next edit rather
        // than for the draft text.
        editText_memo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_count.setText(s.length() + "/1000");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tv_link_title.setText(linkTitle);
        // Uses the router "topic" field, which a draft does not replace.
        showTopic(topic);

        if (!TextUtils.isEmpty(imagePath)) {
            if (!imagePath.startsWith("file://")) {
                if (!imagePath.startsWith("http")) {
                    imagePath = "file://" + imagePath;
                } else {
                    ImageLoader.load(imagePath, iv_share_ico);
                }
            }
            iv_share_ico.setImageURI(imagePath);
        }

        presenter.bindLocation(this);
        setupTitleInput();
    }

    /**
     * Adds an emoji filter to the title field and shows tv_fixed only when link_source_title has
     * text, which the empty local here does not.
     */
    private void setupTitleInput() {
        String link_source_title = "";
        if (!TextUtils.isEmpty(link_source_title)) {
            tv_fixed.setVisibility(View.VISIBLE);
            tv_fixed.setText(link_source_title);
        } else {
            tv_fixed.setVisibility(View.GONE);
        }

        InputFilterUtils.addFilter(edt_title, new EmojiInputFilter(this, "不能含有表情符号"));
    }

    @OnTextChanged(R.id.edt_title)
    public void onTitleChange(CharSequence charSequence, int start, int before, int count) {
        // Shows the title length against 20, for example "5/20", and shows nothing when the title
        // is empty.
        if (charSequence.length() == 0) {
            tv_title_count.setText("");
        } else {
            tv_title_count.setText(String.format("%s/20", charSequence.length()));
        }
    }

    @Override
    public void onBackPressed() {
        memo = editText_memo.getText().toString().trim();
        // Asks only when there is a memo or a link URL; otherwise a loaded draft is deleted and
        // the screen closes at once.
        if (!TextUtils.isEmpty(memo) || !TextUtils.isEmpty(url)) {
            new MyMaterialDialog.Builder(this)
                    .title(getResources().getString(R.string.save_draft))
                    .content(getResources().getString(R.string.save_draft_hint))
                    .items(new String[]{getResources().getString(R.string.save),
                            getResources().getString(R.string.not_save)})
                    .itemsCallback(this::onDraftDialogAction)
                    .negativeText(android.R.string.cancel).show();
        } else {
            if (draft != null) {
                DraftManager manager = new DraftManager();
                manager.delete(draft.getId());
            }
            finish();
        }
    }

    /**
     * Row 0 saves and closes; row 1 deletes any loaded draft and closes; cancelling the dialog
     * does not reach this method, so the screen stays open.
     */
    private void onDraftDialogAction(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        switch (position) {
            case 0:
                saveDraft();
                finish();
                break;
            case 1:
                if (draft != null) {
                    DraftManager manager = new DraftManager();
                    manager.delete(draft.getId());// 删除草稿记录
                }
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the current topic as it is.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TOPIC:
                // A null extra clears the topic, because showTopic treats null as empty.
                String topic = data.getStringExtra("topic");
                showTopic(topic);
                break;
        }
    }

    /**
     * 发布
     */
    private void publish() {
        String path = "";
        if (imagePath.startsWith("http")) {
            path = imagePath;
        } else {
            path = UriUtils.toFilePath(Uri.parse(imagePath)).replace("file://", "");
        }
        String content = editText_memo.getText().toString().trim();
        String title = edt_title.getText().toString().trim();
        List<String> topics = new ArrayList<>();
        // Holds exactly one entry, which is an empty string when no topic is shown.
        topics.add(tv_topic.getText().toString());
        //visibleType为4则为部分可见
        if (visibleType == 4) {
            // Type 4 is sent as type 1 with flag 0. The field itself keeps type 4.
            partialPublicFlag = 0;
        } else if (visibleType == 1) {
            // Plain public posts carry flag 1; together with the send below, types 1 and 4 both go
            // out as type 1 and differ only by this flag.
            partialPublicFlag = 1;
        }
        publishPresenter.publishFeed(path, title, linkTitle, linkContent, url, content, mFromName, visibleType == 4 ? 1 : visibleType, partialPublicFlag, topics);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static callback so it is not kept after this screen is gone.
        shareCallback = null;
    }

    @Override
    public void onPublishSuccess(Long feedId) {
        // The draft is deleted and the event posted only once the publish has succeeded.
        if (draft != null) {
            DraftManager manager = new DraftManager();
            manager.delete(draft.getId());
            EventBus.getDefault().post(new PostDraftFeedEvent());
        }
        // The callback is cleared after reporting success, so finish() does not also report "cancel".
        if (shareCallback != null) {
            shareCallback.report("thejoyrun", "success");
            shareCallback = null;
        }
        finish();
    }

}
