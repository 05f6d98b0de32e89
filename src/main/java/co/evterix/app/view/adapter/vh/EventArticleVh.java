/*
 * Row holder that shows a nested list of talk articles. The constructor inflates a layout holding
 * a RecyclerView and gives it a five-column GridLayoutManager and an EventArticleTalkAdapter.
 * bindArticle then only hands the article's talk items to that adapter.
 */
package co.evterix.app.view.adapter.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.bean.EventArticle;
import co.evterix.app.view.adapter.EventArticleTalkAdapter;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

public class EventArticleVh extends ListRecyclerViewAdapter.BaseViewHolder {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    private EventArticleTalkAdapter talkAdapter;
    private Context context;

    public EventArticleVh(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview, null));
        context = parent.getContext();
        ButterKnife.bind(this, itemView);

        // Adapter and layout manager are created once per holder, so rebinding swaps only the data
        // and keeps the grid.
        talkAdapter = new EventArticleTalkAdapter(context);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 5);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(talkAdapter);
    }

    public void bindArticle(EventArticle eventArticle) {
        talkAdapter.setTalkItems(eventArticle.getTalkItems());
    }
}
