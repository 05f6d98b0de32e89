/*
 * Binds a FeedSearchTags list to FeedTagVh rows and hands the listener to every bound row.
 * chooseTag is shared with FeedSearchTagAdapter: it stores the tag in FeedSearchTagCache, sets
 * RESULT_OK with the tag's id, name and type, and finishes the activity.
 */
package co.evterix.app.ui.picture.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.bean.FeedSearchTags;
import co.evterix.app.bean.FeedTagBean;
import co.evterix.app.ui.picture.adapter.vh.FeedTagVh;

import app.feed.tags.FeedSearchTagCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag rows of a search or of the suggestions; a tapped tag is chosen.
 */
public class FeedTagAdapter extends RecyclerView.Adapter<FeedTagVh> {
    private final Activity activity;
    private final FeedTagVh.FeedTagListener listener;
    private List<FeedTagBean> tags = new ArrayList<>();

    public FeedTagAdapter(Activity activity, FeedTagVh.FeedTagListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setData(FeedSearchTags searchTags) {
        // Uses the holder's list directly, with no copy. FeedTagTypeFragment passes it either a
        // holder filtered by type or the model's result.
        tags = searchTags.getList();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeedTagVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is 0 for every row.
        return new FeedTagVh(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedTagVh holder, int position) {
        FeedTagBean bean = tags.get(position);
        holder.bind(bean, listener);
        // Only a tap on llTag chooses the tag.
        holder.llTag.setOnClickListener(v -> chooseTag(activity, bean));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Keeps the tag among the recent ones and hands it back to the screen that asked for it, as
     * "tag_id", "tag_name" and "tag_type".
     */
    public static void chooseTag(Activity activity, FeedTagBean bean) {
        // The tag is stored in the recent-tag cache before the activity finishes.
        new FeedSearchTagCache().addSearchTag(bean);
        Intent data = new Intent()
                .putExtra("tag_id", bean.getItemId())
                .putExtra("tag_name", bean.getName())
                .putExtra("tag_type", bean.getType());
        // The result goes to whichever screen started this activity for a result, for example
        // PictureEditActivity with REQUEST_TAG.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
