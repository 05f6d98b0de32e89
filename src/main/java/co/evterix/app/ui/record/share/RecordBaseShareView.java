/*
 * A RelativeLayout used as a share card that shows the logged-in user's nickname and avatar over a
 * background picture, with a mask layer on top. setData stores a remote image URL and fills every
 * part of the card. setBackgroundImagePath switches the card to a local image, and falls back to
 * the stored URL when the path is empty. Both methods read the shared imageUrl and
 * backgroundImagePath fields, so the background and mask follow the combination of the two most
 * recent calls. The child views are bound only after XML inflation, so neither setter may run
 * before that.
 */
package co.evterix.app.ui.record.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

import app.core.LoginUserHolder;
import app.core.UserInfo2;
import app.core.common.util.view.ViewBitmapUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.upload.ImageUrlUtils;

public class RecordBaseShareView extends RelativeLayout {
    /**
     * Resource passed to setBackgroundResource on the mask whenever no local background path is
     * set; setDefaultMaskRes replaces it for the next mask update.
     */
    @ColorRes
    @DrawableRes
    public int maskResource = ResourceUtils.getColor(R.color.transparent);
    @BindView(co.evterix.im.R.id.iv_avatar)
    public SimpleDraweeView iv_avatar;

    @BindView(co.evterix.im.R.id.mask)
    public View mask;
    @BindView(co.evterix.im.R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_sub_title)
    public TextView tv_sub_title;
    @BindView(R.id.iv_background)
    public SimpleDraweeView iv_background;

    public String imageUrl;
    public String backgroundImagePath;

    public RecordBaseShareView(Context context) {
        this(context, null);
    }

    public RecordBaseShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordBaseShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here because the inflated children exist only now; a view built in code
        // through the constructors alone never reaches this, and its view fields stay null.
        ButterKnife.bind(this);
    }

    public void setDefaultMaskRes(@ColorRes @DrawableRes int defaultMaskRes) {
        maskResource = defaultMaskRes;
    }

    /**
     * Without a local path the mask uses the configurable maskResource; once a local image is
     * shown, the mask becomes a fixed translucent black overlay instead.
     */
    private void updateMaskBackground() {
        if (TextUtils.isEmpty(backgroundImagePath)) {
            mask.setBackgroundResource(maskResource);
        } else {
            mask.setBackgroundColor(Color.parseColor("#89000000"));
        }
    }

    /**
     * Returns the result of ViewBitmapUtils.toBitmap instead of the framework drawing cache.
     */
    @Override
    public Bitmap getDrawingCache() {
        return ViewBitmapUtils.toBitmap(this);
    }

    public void setBackgroundImagePath(String path) {
        this.backgroundImagePath = path;
        updateMaskBackground();
        if (TextUtils.isEmpty(path)) {
            if (TextUtils.isEmpty(imageUrl)) {
                iv_background.setImageURI("");
            } else if (imageUrl.startsWith("res://")) {
                iv_background.setImageURI(imageUrl);
            } else {
                String url = ImageUrlUtils.appendThumbVersion(imageUrl, "!/both/1080x1080/compress/true/rotate/auto/format/webp/quality/90");
                iv_background.setImageURI(url);
            }
        } else {
            ImageLoader.loadImage(path, iv_background);
        }
    }

    public void setData(String imageUrl) {
        this.imageUrl = imageUrl;
        // The name and avatar always come from the currently logged-in user, never from the
        // imageUrl argument.
        UserInfo2 myInfo = LoginUserHolder.getInstance();

        tv_name.setText(myInfo.getNick());
        String url = ImageUrlUtils.avatarThumbUrl(myInfo.getFaceurl(), myInfo.getGender(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90");
        ImageLoader.loadImage(url, iv_avatar);

        // A local path set earlier takes priority over the new URL, which is then only remembered
        // for a later empty-path fallback.
        if (TextUtils.isEmpty(backgroundImagePath)) {
            if (TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImage("", iv_background);
            } else if (imageUrl.startsWith("res://")) {
                iv_background.setImageURI(imageUrl);
            } else {
                String thumbUrl = ImageUrlUtils.appendThumbVersion(imageUrl, "!/both/1080x1080/compress/true/rotate/auto/format/webp/quality/90");
                ImageLoader.loadImage(thumbUrl, iv_background);
            }
        } else {
            ImageLoader.loadImage(backgroundImagePath, iv_background);
        }
        // The mask is refreshed last so that it matches backgroundImagePath as it stands after the
        // image is chosen.
        updateMaskBackground();
    }
}
