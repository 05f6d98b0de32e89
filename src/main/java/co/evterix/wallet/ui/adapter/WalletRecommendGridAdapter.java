/*
 * Shows a list of wallet adverts in a RecyclerView, one row per advert. Each holder inflates its
 * row layout and binds its views through ButterKnife. It then fills in a resized cover image and
 * the title. On a click, it logs an analytics event and opens the advert's jump URL in a web view.
 * setAdverts replaces the whole list and redraws every row.
 */
package co.evterix.wallet.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.wallet.R;
import co.evterix.wallet.R2;
import co.evterix.wallet.bean.WalletAdvert;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import app.upload.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：钱包，推荐广告位 的gridRecyclerView
 */

public class WalletRecommendGridAdapter extends RecyclerView.Adapter<WalletRecommendGridAdapter.VH> {

    public List<WalletAdvert> adverts = new ArrayList<>();

    @Override
    public void onBindViewHolder(VH holder, int position) {
        WalletAdvert advert = adverts.get(position);
        holder.bind(advert);
    }

    @Override
    public int getItemCount() {
        return adverts.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()), parent);
    }

    public void setAdverts(List<WalletAdvert> adverts) {
        // Keeps the caller's list object itself. adverts must not be null, because getItemCount
        // calls size on it.
        this.adverts = adverts;
        notifyDataSetChanged();
    }

    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_cover)
        public SimpleDraweeView iv_cover;
        @BindView(R2.id.tv_title)
        public TextView tv_title;

        public WalletAdvert advert;

        public VH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_wallet_recommend_grid, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(WalletAdvert advert) {
            this.advert = advert;
            // appendThumbVersion adds size, compression, rotation, format and quality options to
            // the cover URL before the image view loads it.
            iv_cover.setImageURI(ImageUrlUtils.appendThumbVersion(advert.getCoverImgUrl(),
                    "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90"));
            tv_title.setText(advert.getTitle());
        }

        @OnClick(R2.id.itemView)
        public void onItemClick(View view) {
            // A row without a jump URL does nothing when clicked. Otherwise the click is logged
            // with a 1-based position before the web view starts.
            if (!TextUtils.isEmpty(advert.getJumpUrl())) {
                AnalyticsManager.appClick("钱包-推荐广告位", "", advert.getTitle(), getAdapterPosition() + 1, advert.getJumpUrl());
                GActivityCenter.WebViewActivity().url(advert.getJumpUrl()).openSource("广告-钱包")
                        .start(view.getContext());
            }
        }


    }
}
