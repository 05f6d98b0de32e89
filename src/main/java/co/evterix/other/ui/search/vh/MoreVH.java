/*
 * Shows a "More" row for one search category and reports that category's type when the row is
 * tapped. bind() stores the item's type and shows its name. A click on the row passes the stored
 * type to the listener set through setListener(), which may be set before or after bind.
 */
package co.evterix.other.ui.search.vh;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.other.R;
import co.evterix.other.R2;

public class MoreVH extends SearchBaseVH {

    @BindView(R2.id.tv_more)
    public TextView tv_more;

    public MoreVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_other_search_more, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Holds the type from the last bind and stays 0 until bind runs.
     */
    public int selectedType;
    public OnMoreClickListener listener;

    public void bind(MoreItem item) {
        selectedType = item.getType();
        tv_more.setText(item.getClassifyName());
    }

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    @OnClick(R2.id.itemView)
    public void onItemClick() {
        // With no listener set, a click does nothing.
        if (listener != null) {
            listener.onClassifySelected(selectedType);
        }
    }

    public interface OnMoreClickListener {
        void onClassifySelected(int searchType);
    }


    /**
     * "More" row item: a search category type and its display name.
     */
    public static class MoreItem {

        public final static int TYPE_1 = 1;
        public final static int TYPE_2 = 2;
        public final static int TYPE_3 = 3;
        public final static int TYPE_4 = 4;

        public int type;
        public String classifyName;

        /**
         * Leaves classifyName null, so the row shows no text unless setClassifyName is called
         * before bind.
         */
        public MoreItem(int type) {
            this.type = type;
        }

        public MoreItem(int type, String classifyName) {
            this.type = type;
            this.classifyName = classifyName;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getType() {
            return type;
        }

    }

}
