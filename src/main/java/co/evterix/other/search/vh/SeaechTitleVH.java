package co.evterix.other.search.vh;

import android.view.View;
import android.widget.TextView;

import co.evterix.other.R;
import co.evterix.other.search.bean.SearchBean;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

/**
 * The heading over one kind of result in the "all" list (vh_search_title): the row's name.
 */
public class SeaechTitleVH extends ListRecyclerViewAdapter.BaseViewHolder {
    public final TextView tv_title;

    public SeaechTitleVH(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
    }

    public void bind(SearchBean bean) {
        tv_title.setText(bean.getName());
    }
}
