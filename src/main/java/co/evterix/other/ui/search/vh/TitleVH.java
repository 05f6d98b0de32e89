/*
 * Shows a section heading in the search list: the constructor inflates the title row and binds its
 * text view, and bind() copies the TitleItem's title into it.
 */
package co.evterix.other.ui.search.vh;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.other.R;
import co.evterix.other.R2;

public class TitleVH extends SearchBaseVH {

    @BindView(R2.id.textView)
    public TextView textView;

    public TitleVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_other_search_title, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(TitleItem item) {
        textView.setText(item.getTitle());
    }

    /**
     * item bean 标题
     */
    public static class TitleItem {
        /**
         * The only constructor always overwrites this empty default, so a null title passed in
         * stays null.
         */
        public String title = "";

        public TitleItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
