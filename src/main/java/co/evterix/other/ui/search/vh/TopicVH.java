/*
 * Shows a topic search result as its name between '#' marks and opens that topic's page when
 * tapped. bind() sets the text and the bottom line and keeps the raw name, which the click handler
 * URL-encodes into the route.
 */
package co.evterix.other.ui.search.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.other.R;
import co.evterix.other.R2;
import co.evterix.other.search.bean.SearchBean;

import com.grouter.GRouter;

import java.net.URLEncoder;

public class TopicVH extends SearchBaseVH {

    @BindView(R2.id.textView)
    public TextView textView;
    @BindView(R2.id.view_line)
    public View view_line;

    public TopicVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_other_search_topic, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public String topicName = "";

    public void bind(SearchBean searchBean, boolean isShowBottomLine) {
        // The '#' marks are for display only; topicName keeps the name without them.
        textView.setText("#" + searchBean.getName() + "#");
        view_line.setVisibility(isShowBottomLine ? View.VISIBLE : View.GONE);
        topicName = searchBean.getName();
    }

    @OnClick(R2.id.itemView)
    public void onItemClick(View view) {
        // The single-argument encode uses the platform default charset; for example, a topic "a b"
        // is sent as "a+b".
        GRouter.getInstance().startActivity(view.getContext(), "priradex://hot_topic?topic_name=" + URLEncoder.encode(topicName));
    }

}
