/*
 * View holder for one article row in search results: bindArticle fills the cover, title,
 * description and a heat count from a SearchBean and keeps the item id as text, which the click
 * handler later parses to open the article detail screen.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import app.upload.ImageUrlUtils;
import app.util2.NumberUtils;

public class ArticleVH extends SearchBaseVH {
    @BindView(R2.id.iv_cover)
    public SimpleDraweeView iv_cover;
    @BindView(R2.id.tv_title)
    public TextView tv_title;
    @BindView(R2.id.tv_sub_title)
    public TextView tv_sub_title;
    @BindView(R2.id.tv_read_count)
    public TextView tv_read_count;
    @BindView(R2.id.view_line)
    public View view_line;

    /**
     * Empty until bindArticle runs; it is the only link between the bound item and onItemClick.
     */
    public String itemIdText;

    public ArticleVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_other_search_article, parent, false));
        itemIdText = "";
        ButterKnife.bind(this, itemView);
    }

    public void bindArticle(SearchBean data, boolean isLastItem) {
        iv_cover.setImageURI(ImageUrlUtils.appendThumbVersion(data.getImage(), "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"));
        tv_title.setText(data.getName());
        tv_sub_title.setText(data.getItemDesc());
        int readCount = data.getShowHeat();
        // Heat of 10000 or more is divided by 10000 and given the 万 suffix, so 23456 passes 2.3456
        // to formatDecimal with 2 as the first argument; 9999 shows as "9999".
        String readCountStr = readCount >= 10000 ? NumberUtils.formatDecimal(2, readCount / 10000.0) + "万" : readCount + "";
        tv_read_count.setText(readCountStr);
        view_line.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
        itemIdText = String.valueOf(data.getItemId());
    }

    @OnClick(R2.id.itemView)
    public void onItemClick(View view) {
        // Each click opens the article detail activity with the id from the last bind.
        GActivityCenter.TalkDetailActivity()
                .articleId(Integer.parseInt(itemIdText))
                .start(view.getContext());
    }
}
