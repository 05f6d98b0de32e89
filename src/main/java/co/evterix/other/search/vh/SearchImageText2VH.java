/*
 * Looks up its two text views once, and bind writes the name framed by hash marks and the heat
 * count.
 */
package co.evterix.other.search.vh;

import android.view.View;
import android.widget.TextView;

import co.evterix.other.R;
import co.evterix.other.search.bean.SearchBean;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

/**
 * A topic result (vh_searh_imagetext2): the topic's name and its heat.
 */
public class SearchImageText2VH extends ListRecyclerViewAdapter.BaseViewHolder {
    public final TextView tv_title;
    public final TextView tv_heat;

    public SearchImageText2VH(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_heat = itemView.findViewById(R.id.tv_heat);
    }

    public void bind(SearchBean bean) {
        // A name of run reads #run#, and a null name reads #null# through string concatenation.
        tv_title.setText("#" + bean.getName() + "#");
        // The heat is shown unformatted: 12500 shows as 12500, and an unset value shows as 0.
        tv_heat.setText(String.valueOf(bean.getShowHeat()));
    }
}
