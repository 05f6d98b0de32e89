package co.evterix.other.search.vh;

import android.view.View;

import co.evterix.other.search.bean.SearchBean;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

/**
 * The "more" row under one kind of result in the "all" list (vh_search_more): the row carries its
 * kind as its tag, which the list's more listener reads.
 */
public class SearchMoreVH extends ListRecyclerViewAdapter.BaseViewHolder {

    public SearchMoreVH(View itemView) {
        super(itemView);
    }

    public void bind(SearchBean bean) {
        itemView.setTag(bean.getName());
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
