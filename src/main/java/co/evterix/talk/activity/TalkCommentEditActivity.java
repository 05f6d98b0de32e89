/*
 * Injects the route fields, binds the text box, and when a replied comment came, parses it to show
 * its author as the hint and to supply its id as the parent of the reply. Posting goes through a
 * TalkCommentLoaderImpl whose callback closes the screen on onCommentReplied.
 */
package co.evterix.talk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.progress.DialogMessenger;
import app.talk.callback.EmptyCommentCallback;
import butterknife.BindView;
import butterknife.ButterKnife;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.other.R;
import co.evterix.talk.bean.TalkComment;
import lib.core.talk.loader.TalkCommentLoader;
import lib.core.talk.loader.TalkCommentLoaderImpl;

/**
 * 写评论 (route talk_comment_edit), from the article (TalkDetailActivity) and its comments
 * (TalkCommentListActivity): article_id and title, and, for a reply, the comment tapped as JSON in
 * "comment". The top bar's right button posts the text and the screen closes once it is kept.
 */
@RouterActivity("talk_comment_edit")
public class TalkCommentEditActivity extends AppCompactBaseActivity {

    @RouterField("article_id")
    public int article_id;

    @RouterField("title")
    public String title;

    @RouterField("comment")
    public String comment;

    @BindView(R.id.edit_comment)
    public EditText edit_comment;

    private TalkComment repliedComment;
    private TalkCommentLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_comment_edit);
        // Must run before the route fields are read below, and ButterKnife before edit_comment is
        // used.
        GRouter.inject(this);
        ButterKnife.bind(this);
        setTitle(title);
        getTopBar().setRightText(R.string.talk_po_comment);
        // Without a comment the text goes out with a null parent id, as a comment on the article
        // itself.
        if (!TextUtils.isEmpty(comment)) {
            repliedComment = new Gson().fromJson(comment, TalkComment.class);
            edit_comment.setHint("@" + repliedComment.getNick());
        }
        loader = new TalkCommentLoaderImpl(new EmptyCommentCallback() {
            // The one callback overridden here; finishing happens nowhere else in this class.
            @Override
            public void onCommentReplied(String commentId, String parentId, int articleId, TalkComment reply) {
                finish();
            }
        }, new DialogMessenger(this));
    }

    @Override
    public void onTopBarRightClick() {
        // The text is trimmed before sending; the screen stays open until onCommentReplied fires.
        loader.replyComment(article_id, edit_comment.getText().toString().trim(),
                repliedComment == null ? null : repliedComment.getComment_id());
    }
}
