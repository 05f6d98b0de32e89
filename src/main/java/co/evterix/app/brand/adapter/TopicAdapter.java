/*
 * Shows a brand's topics in a list. The base adapter holds the items and the context,
 * createItemHolder inflates one topic row, and bindItemHolder passes the item at that position to
 * TopicVH.bind. Every item must be a BrandTopic, because of the cast.
 */
package co.evterix.app.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.app.R;
import co.evterix.app.brand.bean.BrandTopic;

import com.bumptech.glide.Glide;
import com.grouter.GActivityCenter;

/**
 * A brand's hot topics: each row is the topic's banner and name, and opens the topic.
 */
public class TopicAdapter extends BaseBrandListAdapter {

    public TopicAdapter(Context context) {
        super(context);
    }

    /**
     * Both casts fail unless the items are BrandTopic and the holders were made by
     * createItemHolder.
     */
    @Override
    public void bindItemHolder(BaseViewHolder holder, int position) {
        ((TopicVH) holder).bind((BrandTopic) items.get(position));
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new TopicVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_topic, parent, false));
    }

    public class TopicVH extends BaseViewHolder {
        public ImageView ivBanner;
        public TextView tvName;

        public TopicVH(View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.iv_brand_topic_banner);
            tvName = itemView.findViewById(R.id.tv_brand_topic_name);
        }

        public void bind(BrandTopic topic) {
            // Wraps the name in hashes: "Marathon" shows as "#Marathon#", and a null name shows as
            // "#null#".
            tvName.setText("#" + topic.getTopicName() + "#");
            Glide.with(itemView).load(topic.getTopicBanner()).error(R.color.talk_material_lightgray).into(ivBanner);
            // Opens the topic detail screen with both the id and the name. The listener is
            // replaced on each bind, so recycled rows open their current topic.
            itemView.setOnClickListener(v -> GActivityCenter.TopicDetailActivityV3()
                    .topicId(topic.getTopicId())
                    .topicName(topic.getTopicName())
                    .start(mContext));
        }
    }
}
