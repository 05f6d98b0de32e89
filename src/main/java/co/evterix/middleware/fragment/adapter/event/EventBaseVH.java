package co.evterix.middleware.fragment.adapter.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.middleware.bean.Event;

/**
 * A row of the event list: it finds its views once, when made, and shows one event at a time.
 */
public abstract class EventBaseVH extends RecyclerView.ViewHolder {

    public EventBaseVH(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public abstract void bindViews(View view);

    public abstract void bindEvent(Event item);
}
