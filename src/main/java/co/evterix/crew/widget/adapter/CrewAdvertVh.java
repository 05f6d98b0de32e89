/*
 * Holds a banner of PublicAdvert pages. The constructor binds the banner view and installs the
 * click handler and the page loader once; bindAdverts later supplies the adverts. Each page load
 * tracks an impression for that advert, and each click tracks an ad click and then opens the
 * advert's jump URL in a web view.
 */
package co.evterix.crew.widget.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.crew.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.stx.xhb.xbanner.XBanner;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import java.util.List;

public class CrewAdvertVh extends ListRecyclerViewAdapter.BaseViewHolder {

    @BindView(R.id.banner)
    public XBanner mXBanner;

    public CrewAdvertVh(View view) {
        super(view);
        ButterKnife.bind(this, view);

        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {

            @Override
            public void onItemClick(XBanner banner, Object model, View view, int i) {
                // The banner hands back the model as Object, so it is cast to PublicAdvert. The
                // zero-based index i is reported as slot i + 1, so the first page reports 1.
                PublicAdvert advert = (PublicAdvert) model;
                //事件-广告点击
                AnalyticsProperty.AD_CLICK property = new AnalyticsProperty.AD_CLICK(String.valueOf(advert.getAdId()),
                        "banner", advert.getAdTitle(), i + 1, "跑团-banner");
                new AnalyticsManager.Builder(property).property("exposure_url", advert.getJumpUrl())
                        .buildTrackV2("ad_click");

                GActivityCenter.WebViewActivity()
                        .url(advert.getJumpUrl())
                        .openSource("广告-跑团")
                        .start(view.getContext());
            }
        });

        //绑定
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int i) {
                SimpleDraweeView iv_cover = view.findViewById(R.id.iv_banner_cover);
                TextView adTag = view.findViewById(R.id.tv_event_ad);
                PublicAdvert advert = (PublicAdvert) model;
                // An impression event is sent on every loadBanner call, not once per advert, and
                // it carries the advert's exposure URL rather than its jump URL.
                iv_cover.setImageURI(advert.getImgUrl());
                //事件-广告展示
                AnalyticsProperty.AD_IMPRESSIONS property = new AnalyticsProperty.AD_IMPRESSIONS(String.valueOf(advert.getAdId()),
                        "banner", advert.getAdTitle(), i + 1, "跑团-banner");
                new AnalyticsManager.Builder(property).property("exposure_url", advert.getExposure_url())
                        .buildTrackV2("ad_impressions");
            }
        });

    }

    public void bindAdverts(List<PublicAdvert> adverts) {
        // Auto-play is turned on only for two or more adverts, so a single advert stays still.
        mXBanner.setAutoPlayAble(adverts.size() > 1);
        // Each page is inflated from view_advert, whose iv_banner_cover and tv_event_ad children
        // are looked up in loadBanner.
        mXBanner.setData(R.layout.view_advert, adverts, null);

    }

}
