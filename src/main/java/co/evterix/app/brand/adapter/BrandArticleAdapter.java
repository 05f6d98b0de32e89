/*
 * Supplies the article entries of a brand list. Every detail item is taken to be a BrandArticle
 * and shown with its title, subtitle, source name and a rounded cover image. A tap opens the talk
 * detail screen for that article's id.
 */
package co.evterix.app.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.brand.bean.BrandArticle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import app.util2.ScreenUtils;

public class BrandArticleAdapter extends BaseBrandListAdapter {


    public BrandArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItemHolder(BaseViewHolder holder, int position) {
        // An item of any other type at a detail position throws ClassCastException.
        BrandArticleViewHolder articleVH = (BrandArticleViewHolder) holder;
        articleVH.bindArticle((BrandArticle) items.get(position));
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_article, parent, false);
        return new BrandArticleViewHolder(view);
    }

    public class BrandArticleViewHolder extends BaseViewHolder {

        @BindView(R.id.title)
        public TextView     title;
        @BindView(R.id.summary)
        public TextView     summary;
        @BindView(R.id.tv_author)
        public TextView     tvAuthor;
        @BindView(R.id.iv_cover)
        public SimpleDraweeView ivCover;

        /**
         * Kept so the click handler can read the id of the article shown last.
         */
        public BrandArticle article;

        public BrandArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindArticle(BrandArticle article) {
            this.article = article;
            title.setText(article.getTitle());
            summary.setText(this.article.getSubTitle());
            tvAuthor.setText(this.article.getSourceName());

            // The 4 dp corner radius is converted to pixels for the current screen, and the error
            // color fills the view when the load fails.
            Glide.with(itemView)
                    .load(this.article.getCoverImg())
                    .transform(new RoundedCorners(ScreenUtils.dpToPx(4f)))
                    .error(R.color.talk_material_lightgray)
                    .into(ivCover);
        }

        @OnClick(R.id.itemView)
        public void onViewClicked() {
            // Relies on bindArticle having set article. mContext comes from the base adapter.
            GActivityCenter.TalkDetailActivity()
                    .articleId(article.getArticleId())
                    .start(mContext);
        }
    }
}
