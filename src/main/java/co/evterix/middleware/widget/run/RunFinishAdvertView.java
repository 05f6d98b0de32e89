/*
 * Shows one advert card. The constructor inflates the card's layout into itself and binds the
 * image and title. setAdvert fills them from a PublicAdvert. A tap records an ad-click analytics
 * event and then opens the advert's jump URL through the router. setAdvert has to be called before
 * any tap, because onItemClick reads the stored advert without a null check.
 */
package co.evterix.middleware.widget.run;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.PublicAdvert;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;

public class RunFinishAdvertView extends RelativeLayout {
    public RunFinishAdvertView(Context context) {
        this(context, null);
    }

    public RunFinishAdvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunFinishAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_mid_run_finish_advert, this);
        // Binding runs after inflation so that the bound ids already exist among this view's
        // children.
        ButterKnife.bind(this);
    }

    @BindView(R2.id.imageView)
    public SimpleDraweeView imageView;
    @BindView(R2.id.tv_title)
    public TextView tv_title;
    public int position;
    public PublicAdvert advert;

    public void setImageSize(int width) {
        imageView.getLayoutParams().width = width;
        // Keeps a fixed 343:115 width-to-height ratio, and the int cast truncates the result; for
        // example, a width of 686 gives 686 / 343 * 115 = 230.
        imageView.getLayoutParams().height = (int) (width / 343f * 115);
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }

    @OnClick(R2.id.itemView)
    public void onItemClick(View view) {
        // An advert with an empty or null jump URL does nothing on a tap: no event is tracked and
        // no screen opens.
        if (TextUtils.isEmpty(advert.getJumpUrl())) {
            return;
        }
        AnalyticsProperty.AD_CLICK eventProperty = new AnalyticsProperty.AD_CLICK(String.valueOf(advert.getAdId()), "弹窗", advert.getAdTitle(), 1, "跑后弹窗");
        // The click is tracked before navigation starts, and the jump URL is attached as an extra
        // exposure_url property.
        new AnalyticsManager.Builder(eventProperty)
                .property("exposure_url", advert.getJumpUrl())
                .buildTrackV2("ad_click");
        GRouter.getInstance().startActivity(view.getContext(), advert.getJumpUrl());
    }

    public void setAdvert(PublicAdvert advert) {
        this.advert = advert;
        // A thumbnail-format suffix is appended to the image URL before loading, while the title
        // is shown exactly as given.
        ImageLoader.display(ImageUrlUtils.appendThumbVersion(advert.getImgUrl(), "!/fw/720/compress/true/rotate/auto/format/webp/quality/90"), imageView);
        tv_title.setText(advert.getAdTitle());
    }

    public void setPosition(int position) {
        this.position = position;
    }


}
