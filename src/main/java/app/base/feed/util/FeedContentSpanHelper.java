package app.base.feed.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import co.evterix.app.bean.User;

/**
 * Builds the shown text of a comment or reply: a reply to someone starts with "回复 nick：" with
 * the name in bold, and each occurrence of keyword, when one is given, is set in bold too.
 */
public class FeedContentSpanHelper {

    public static Spannable buildContentSpan(String content, User toUser, float textSize, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (toUser != null && !TextUtils.isEmpty(toUser.nick)) {
            builder.append("回复 ");
            int start = builder.length();
            builder.append(toUser.nick);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan((int) textSize), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("：");
        }
        int contentStart = builder.length();
        builder.append(content == null ? "" : content);
        if (!TextUtils.isEmpty(keyword) && content != null) {
            for (int i = content.indexOf(keyword); i >= 0; i = content.indexOf(keyword, i + keyword.length())) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), contentStart + i, contentStart + i + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
