/*
 * Lists topic search results in a RecyclerView and reports a picked topic to one listener. Each
 * row is a VH that keeps the topic it shows; bind greys out topics of category 2 or 3, and
 * clicking one of them shows a toast instead of reporting it. getLastTopicId and
 * getLastTopicWeight read the last item and give 0 when the list is empty.
 */
package co.evterix.feed.activity.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.topic.bean.SearchedTopic;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.VH> {

    /**
     * setTopics replaces this reference with the caller's list rather than copying it.
     */
    public List<SearchedTopic> topics = new ArrayList<>();

    public SearchedTopic getItem(int i) {
        return topics.get(i);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Returns the id of the last item, or 0 when there are no topics.
     */
    public int getLastTopicId() {
        if (topics.size() > 0) {
            return topics.get(topics.size() - 1).getTopicId();
        }
        return 0;
    }

    public int getLastTopicWeight() {
        if (topics.size() > 0) {
            return topics.get(topics.size() - 1).getWeight();
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(VH vh, int i) {
        vh.bind(getItem(i));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup vg, int i) {
        return new VH(vg);
    }

    /**
     * Redraws every row; passing null would make getItemCount throw.
     */
    public void setTopics(List<SearchedTopic> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    /**
     * An inner class, so each holder reads the adapter's current listener when clicked.
     */
    public class VH extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_topic)
        public TextView tv_topic;
        @BindView(R2.id.tv_feed_count)
        public TextView tv_feed_count;
        public SearchedTopic topic;

        public VH(ViewGroup vg) {
            super(LayoutInflater.from(vg.getContext()).inflate(R.layout.item_feed_topic, vg, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(SearchedTopic topic) {
            this.topic = topic;
            //处理置灰颜色
            if (topic.getTopicCategory() == 2 || topic.getTopicCategory() == 3) {
                tv_topic.setTextColor(ResourceUtils.getColor(R.color.ButtonDisableTextColor));
                tv_feed_count.setTextColor(ResourceUtils.getColor(R.color.ButtonDisableTextColor));
            } else {
                tv_topic.setTextColor(ResourceUtils.getColor(R.color.TextPrimary));
                tv_feed_count.setTextColor(ResourceUtils.getColor(R.color.TextSecondary));
            }
            // Wraps the name in '#' marks, for example "#run#"; the share screen's showTopic
            // strips them again.
            tv_topic.setText("#" + topic.getTopicName() + "#");
            tv_feed_count.setText(topic.getTotalFeed() + " 动态");
        }

        @OnClick(R2.id.itemView)
        public void onItemClick(View v) {
            // With no listener set, a click does nothing, not even the toast.
            if (listener != null) {
                // Topics of category 2 or 3 cannot be picked; the toast explains why and the
                // listener is not called.
                if (topic.getTopicCategory() == 2 || topic.getTopicCategory() == 3) {
                    Toast.makeText(itemView.getContext(), "投票话题不可直接选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onTopicSelected(topic);
            }
        }
    }

    public interface OnTopicSelectListener {
        void onTopicSelected(SearchedTopic topic);
    }

    public OnTopicSelectListener listener;

    public void setOnTopicSelectListener(OnTopicSelectListener listener) {
        this.listener = listener;
    }

}
