/*
 * Shows the brand's events in a list. The base adapter holds the items and the context,
 * createItemHolder inflates one row layout per row, and bindItemHolder hands the item at that
 * position to EventVH.bind. Every item must be an Event, since bindItemHolder casts it.
 */
package co.evterix.app.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.app.R;
import co.evterix.middleware.bean.Event;

import com.bumptech.glide.Glide;
import com.grouter.GRouter;

/**
 * A brand's recommended events: each row is the event's picture and title, and opens its link.
 */
public class BrandEvnetAdapter extends BaseBrandListAdapter {

    public BrandEvnetAdapter(Context context) {
        super(context);
    }

    /**
     * Casts both the holder and the item, so the list may hold only Event items and only EventVH
     * holders.
     */
    @Override
    public void bindItemHolder(BaseViewHolder holder, int position) {
        ((EventVH) holder).bind((Event) items.get(position));
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new EventVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_event, parent, false));
    }

    public class EventVH extends BaseViewHolder {
        public ImageView ivCover;
        public TextView tvTitle;

        public EventVH(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_brand_event_cover);
            tvTitle = itemView.findViewById(R.id.tv_brand_event_title);
        }

        public void bind(Event event) {
            tvTitle.setText(event.hd_title);
            // A failed image load shows a light gray color in place of the cover.
            Glide.with(itemView).load(event.img_url).error(R.color.talk_material_lightgray).into(ivCover);
            // The listener is set anew on every bind, so a recycled row opens the event it shows
            // now and not the one it showed before.
            itemView.setOnClickListener(v -> GRouter.getInstance().startActivity(mContext, event.jump_url));
        }
    }
}
