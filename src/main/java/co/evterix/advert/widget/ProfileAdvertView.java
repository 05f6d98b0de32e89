/*
 * Shows a banner advert inside a profile screen, picking a random advert the user has not
 * dismissed. loadAdvert fetches that advert off the main thread, stores it in the advert field,
 * then passes it through bindAdvert to showAdvert. The view is shown only when the advert's image
 * is already a local file. The hide button hides the view and records the advert's id as deleted.
 * Tapping the image opens the advert's jump URL through the router. Both click handlers read the
 * advert field set by loadAdvert.
 */
package co.evterix.advert.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.advert.R;
import co.evterix.advert.R2;
import co.evterix.advert.bean.Advert;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import advert.manager.AdvertLoader;
import advert.manager.AdvertManager;
import app.rx.SimpleSubscriber;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;

import rx.Observable;

public class ProfileAdvertView extends RelativeLayout {

    @BindView(R2.id.iv_ad_intop)
    public SimpleDraweeView iv_ad_intop;

    @BindView(R2.id.iv_ad_tag)
    public ImageView iv_ad_tag;
    public Advert advert;

    public ProfileAdvertView(Context context) {
        this(context, null);
    }

    public ProfileAdvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before binding, because binding looks up the child views
        // inside it.
        inflate(context, R.layout.view_advert_profile, this);
        ButterKnife.bind(this);
    }

    private void showAdvert(Advert ad) {
        if (getContext() == null) return;
        if (ad != null) {
            File file = AdvertLoader.fetchImage(ad.getImg_url());
            // No download happens here: if the image is not already on disk, the whole view stays
            // hidden.
            if (file == null || !file.exists()) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            // height is 4/25 of the screen width, capped at 80dp
            int height = ScreenUtils.getScreenWidth(getContext()) * 4 / 25;
            int maxHeight = ScreenUtils.dpToPx(80.0F);
            iv_ad_intop.getLayoutParams().height = (height >= maxHeight) ? maxHeight : height;
            // The height was changed in place on the existing params, so a new layout pass is
            // needed for it to take effect.
            iv_ad_intop.requestLayout();
            iv_ad_intop.setScaleType(ImageView.ScaleType.FIT_XY);
            iv_ad_tag.setVisibility(ad.isAdTag() ? VISIBLE : GONE);
            ImageLoader.prepare();
            ImageLoader.load("file://" + file.getAbsolutePath(), iv_ad_intop);
        } else {
            setVisibility(GONE);
        }
    }

    public void loadAdvert() {
        // The emitted empty string is ignored; it only starts the chain so that the advert lookup
        // in map runs on an IO thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> new AdvertManager().randomUndeletedAd())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Advert>() {
                    @Override
                    public void onNext(Advert advert) {
                        // The advert is stored before binding, so the click handlers act on the
                        // advert now on screen; a null advert hides the view.
                        ProfileAdvertView.this.advert = advert;
                        ProfileAdvertView.bindAdvert(ProfileAdvertView.this, advert);
                    }
                });


    }

    public static void bindAdvert(ProfileAdvertView view, Advert advert) {
        view.showAdvert(advert);
    }

    @OnClick(R2.id.imgbtn_ad_hide)
    public void onAdHide() {
        // The view hides even when no advert was loaded; an id is recorded only when one was.
        setVisibility(GONE);
        if (advert != null) {
            new AdvertManager().addDeletedAdId(advert.getAd_id());
        }
    }

    @OnClick(R2.id.iv_ad_intop)
    public void onAdInTop() {
        // Taps do nothing until an advert with a non-empty jump URL has been loaded.
        if (advert != null && !TextUtils.isEmpty(advert.getJump_url())) {
            GRouter.getInstance().startActivity(getContext(), advert.getJump_url());
        }
    }
}
