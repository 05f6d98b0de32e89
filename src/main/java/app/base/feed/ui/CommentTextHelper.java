package app.base.feed.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import co.evterix.app.bean.User;

import app.base.feed.util.FeedContentSpanHelper;

/**
 * One reply line under a comment: the replier's name in bold, then the reply as
 * FeedContentSpanHelper shows it ("回复 nick：" first when it answers someone).
 */
public class CommentTextHelper {

    public static CharSequence buildReplyText(Context context, User user, String content, User toUser, float textSize, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (user != null && user.nick != null) {
            builder.append(user.nick);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(toUser == null ? "：" : " ");
        }
        builder.append(FeedContentSpanHelper.buildContentSpan(content, toUser, textSize, keyword));
        return builder;
    }
}
