/*
 * RecyclerView adapter that shows a list of talk items, inflating one item layout per row and
 * letting the holder bind each item.
 */
package co.evterix.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;
import co.evterix.app.view.adapter.vh.EventArticleTalkVh;
import co.evterix.talk.bean.TalkItem;

import java.util.ArrayList;
import java.util.List;

public class EventArticleTalkAdapter extends RecyclerView.Adapter<EventArticleTalkVh> {

    private List<TalkItem> talkItems = new ArrayList<>();
    private Context context;

    public EventArticleTalkAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final EventArticleTalkVh holder, int position) {
        final TalkItem talkItem = talkItems.get(position);
        holder.bindTalk(talkItem);
    }

    @Override
    public int getItemCount() {
        return talkItems.size();
    }

    @Override
    public EventArticleTalkVh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventArticleTalkVh(LayoutInflater.from(context).inflate(R.layout.item_event_talk, parent, false));
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * have no effect until this is called again.
     */
    public synchronized void setTalkItems(List<TalkItem> talkItems) {
        this.talkItems.clear();
        this.talkItems.addAll(talkItems);
        notifyDataSetChanged();
    }
}
