/*
 * Finds its three views once in the constructor, and bind fills them from a SearchBean, so a
 * recycled row only needs bind called again.
 */
package co.evterix.other.search.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.other.R;
import co.evterix.other.search.bean.SearchBean;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.ImageLoader;

/**
 * A result row with a picture, its name and its description (vh_search_imagetext).
 */
public class SearchImageText1VH extends ListRecyclerViewAdapter.BaseViewHolder {
    public final ImageView iv_cover;
    public final TextView tv_title;
    public final TextView tv_sub_title;

    public SearchImageText1VH(View itemView) {
        super(itemView);
        iv_cover = itemView.findViewById(R.id.iv_cover);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
    }

    public void bind(SearchBean bean) {
        ImageLoader.display(bean.getImage(), iv_cover);
        tv_title.setText(bean.getName());
        // The description is set as it arrives; nothing here hides the line when it is empty.
        tv_sub_title.setText(bean.getItemDesc());
    }
}
