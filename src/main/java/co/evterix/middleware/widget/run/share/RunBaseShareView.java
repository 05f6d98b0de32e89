package co.evterix.middleware.widget.run.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import co.evterix.app.domain.RunRecord;

import com.facebook.drawee.view.SimpleDraweeView;

import app.core.LoginUserHolder;
import app.core.common.util.view.ViewBitmapUtils;
import app.core.UserInfo2;
import app.util2.FontUtils;
import app.util2.ImageLoader;

import java.util.List;

/**
 * A run's share card, drawn at cardSize x cardSize: the runner's name, the run's calories and a
 * background picture (the card's own, or one the runner picked, which then wins), with a mask over
 * it. Each card inflates its layout into itself, then binds.
 */
public class RunBaseShareView extends RelativeLayout {
    public TextView tv_name;
    public TextView tv_sub_title;
    public TextView tv_kilocalorie;
    public SimpleDraweeView iv_background;

    public int maskRes;
    public int cardSize = 1080;
    public String imageUrl;
    public String backgroundImagePath;

    public RunBaseShareView(Context context) {
        this(context, null);
    }

    public RunBaseShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunBaseShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A fresh picture of the card, which the caller may recycle, not the framework drawing cache. */
    @Override
    public Bitmap getDrawingCache() {
        return ViewBitmapUtils.toBitmap(this);
    }

    /** Chinese text takes the downloaded fallback font once it is there. */
    public void setDefaultTypeFace(List<TextView> textViews) {
        Typeface typeface = FontUtils.getFallbackFont();
        if (typeface == null) {
            return;
        }
        for (TextView textView : textViews) {
            textView.setTypeface(typeface);
        }
    }

    /** 0 draws no mask. */
    public void setDefaultMaskRes(int maskRes) {
        this.maskRes = maskRes;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    public void setImageHeight(int height) {
        iv_background.getLayoutParams().height = height;
        iv_background.requestLayout();
    }

    public boolean hasBackgroundImage() {
        return !TextUtils.isEmpty(backgroundImagePath);
    }

    public void setBackgroundImagePath(String path) {
        this.backgroundImagePath = path;
        showBackground();
    }

    /** The runner's name and the run's calories (a card without a record shows only the name). */
    public void bindRecord(@Nullable RunRecord record, String imageUrl) {
        this.imageUrl = imageUrl;
        UserInfo2 myInfo = LoginUserHolder.getInstance();
        tv_name.setText(myInfo.getNick());
        if (record != null) {
            tv_kilocalorie.setText(String.valueOf(record.getDaka()));
        }
        showBackground();
    }

    private void showBackground() {
        ImageLoader.display(hasBackgroundImage() ? "file://" + backgroundImagePath : imageUrl, iv_background);
        iv_background.setForeground(maskRes == 0 ? null : getContext().getDrawable(maskRes));
    }
}
