/*
 * Lays out two lists, headers and comments, as one run of positions with the headers first;
 * getItem maps a position into the right list and getView fills a platform two-line row from the
 * comment found. None of the methods that change the lists calls notifyDataSetChanged, so the
 * caller must call it after clear, setHeaderComments, addAll or addNewComment for the list to
 * redraw.
 */
package co.evterix.talk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.evterix.talk.bean.TalkComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * An article's comments: the hot ones first (header rows), then the list; a row shows the
 * commenter's nick, and the comment with its like count.
 */
public class TalkCommentAdapter extends BaseAdapter {
    /** The ids of the comments that the user liked. */
    public interface CommentIdSetProvider {
        Set<String> getCommentIdSet();
    }

    private final Context context;
    private final List<TalkComment> headers = new ArrayList<>();
    private final List<TalkComment> comments = new ArrayList<>();
    private CommentIdSetProvider commentIdSetProvider;

    public TalkCommentAdapter(Context context, String title) {
        this.context = context;
    }

    public void setCommentIdSetProvider(CommentIdSetProvider provider) {
        this.commentIdSetProvider = provider;
    }

    public void clear() {
        headers.clear();
        comments.clear();
    }

    public void setHeaderComments(List<TalkComment> list) {
        headers.clear();
        headers.addAll(list);
    }

    public void addAll(List<TalkComment> list) {
        comments.addAll(list);
    }

    /** A comment just written goes first after the hot ones. */
    public void addNewComment(TalkComment comment) {
        // Index 0 of comments sits at position getHeaderCount(); with 2 headers the new comment
        // shows at position 2.
        comments.add(0, comment);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getCount() {
        return headers.size() + comments.size();
    }

    @Override
    public TalkComment getItem(int position) {
        // With 3 headers, position 5 gives comments.get(2); a position at or past getCount()
        // throws from the list.
        return position < headers.size() ? headers.get(position) : comments.get(position - headers.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is: every row this adapter inflates is simple_list_item_2,
        // so text1 and text2 are found in any convertView.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        TalkComment comment = getItem(position);
        // Without a provider every row shows the empty heart; with one, the id set is fetched
        // again for every row drawn.
        boolean liked = commentIdSetProvider != null && commentIdSetProvider.getCommentIdSet().contains(comment.getComment_id());
        ((TextView) view.findViewById(android.R.id.text1)).setText(comment.getNick());
        ((TextView) view.findViewById(android.R.id.text2)).setText(comment.getContent() + "  " + (liked ? "♥" : "♡") + comment.getTotal_cnt());
        return view;
    }
}
