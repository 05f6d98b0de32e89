/*
 * Turns a "treasure" share request into an image share. GRouter injects type and value, value is
 * parsed as ValueTreasure JSON, and the view model loads the share info. When that info arrives,
 * an offscreen ShareRunEggView is filled, laid out at a fixed size and given a Glide-loaded icon.
 * Its snapshot is saved as a JPEG and passed to the share_images route. Every other path (empty or
 * other type, load error, image failure) shows "分享失败" and finishes the page.
 */
package co.evterix.app.activity.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import co.evterix.app.bean.ValueTreasure;
import co.evterix.app.bean.image.ImageParam;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.share.ShareRunEggView;
import co.evterix.record.bean.ShareTreasureInfo;
import co.evterix.record.viewmodel.EggViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.util2.UrlParamsBuilder;
import app.util2.ScreenUtils;
import app.util2.json.GsonParser;

import java.util.Arrays;

@RouterActivity("share_image")
public class WebViewShareImageActivity extends AppCompactBaseActivity {

    /**
     * Only this type value is handled in onCreate; anything else fails.
     */
    private static final String TREASURE = "treasure";//宝藏
    private static final String NORMAL = "normal";//普通类型
    /**
     * Path of the JPEG written by ImageUtilsV2.saveAsJpeg for the current share.
     */
    public String imagePath;
    public EggViewModel mEggViewModel;
    public GsonParser mGsonParser;

    /**
     * Filled by GRouter.inject from the route's "type" parameter.
     */
    @RouterField("type")
    public String type;

    /**
     * JSON text parsed into ValueTreasure when type is "treasure".
     */
    @RouterField("value")
    public String value;

    private void drawRunEggShareImage(ShareTreasureInfo info) {
        ShareRunEggView shareRunEggView = new ShareRunEggView(getContext());//view
        shareRunEggView.getTvContent().setText(info.getContent());
        shareRunEggView.getTvTitle().setText(info.getTitle());

        // The view is never attached to a window, so once its texts are set it is measured and
        // laid out by hand at exactly 343×528 dp before being drawn.
        layoutView(shareRunEggView, ScreenUtils.dpToPx(343.0F), ScreenUtils.dpToPx(528.0F));

        // The snapshot is taken inside the listener, so sharing waits until the icon has loaded.
        Glide.with(this)
                .load(info.getIconImg())
                .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showToast("分享失败");
                        finish();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable is set by hand because this callback runs before Glide
                        // applies it to the target, and the snapshot is taken right after.
                        shareRunEggView.getIvImage().setImageDrawable(drawable);

                        Bitmap bitmap = getCacheBitmapFromView(shareRunEggView);
                        imagePath = ImageUtilsV2.saveAsJpeg(bitmap);

                        ImageParam imageParam = new ImageParam("", imagePath);
                        // 分享埋点参数
                        UrlParamsBuilder builder = new UrlParamsBuilder()
                                .addListParam("images_json", Arrays.asList(imageParam))
                                .addParam("analytics_event", "彩蛋卡片")
                                .addParam("analytics_id", String.valueOf(info.getId()))
                                .addParam("content_title", info.getTitle());

                        GRouter.getInstance()
                                .startActivity(
                                        getContext(), "priradex://share_images?" + builder.build()
                                );
                        // Returns false so Glide still applies the resource normally; the page
                        // then closes.
                        finish();
                        return false;
                    }
                }).into(shareRunEggView.getIvImage());
    }

    /**
     * Copies the drawing cache into a separate bitmap so the copy remains valid once the cache is
     * turned off. Returns null when the view produces no cache.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Lays out a detached view by hand: a first layout, a measure with EXACTLY specs at the given
     * pixel size, and a final layout at the measured size.
     */
    public static void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);

        // 指定整个View的大小
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.evterix.app.R.layout.activity_bet_main);
        // Must run before type and value are read below, since it fills them from the route.
        GRouter.inject(this);
        mGsonParser = new GsonParser();
        mEggViewModel = ViewModelProviders.of(this).get(EggViewModel.class);
        // Observers are registered before loadShareTreasureInfo so both the result and an error
        // reach this page.
        mEggViewModel.getShareTreasureInfo().observe(this, info -> drawRunEggShareImage(info));
        mEggViewModel.getErrorData().observe(this, throwable -> {
            showToast("分享失败");
            finish();
        });
        // A null or empty type ends the page before any loading starts.
        if (TextUtils.isEmpty(type)) {
            showToast("分享失败");
            finish();
            return;
        }

        if (TREASURE.equals(type)) {
            ValueTreasure valueTreasure = mGsonParser.fromJson(value, ValueTreasure.class);
            // Success continues asynchronously in drawRunEggShareImage through the observer above.
            mEggViewModel.loadShareTreasureInfo(valueTreasure.id, valueTreasure.treasureType);
        } else {
            showToast("分享失败");
            finish();
        }
    }

}
