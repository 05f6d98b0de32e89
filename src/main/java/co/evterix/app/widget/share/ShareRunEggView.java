/*
 * Custom FrameLayout that inflates view_share_treasure and binds its image, QR code, title and
 * content views. It sizes the main image to a 307 dp square and fills the QR view with a 72 dp
 * code built from the resolved qrcode_treasure string. When no code bitmap is produced, it shows a
 * download-app drawable instead. Callers fill in the title, content and image through the getters
 * or the public fields.
 */
package co.evterix.app.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.QRUtils;

import co.evterix.app.R;

import app.api.download.StringResolver;
import app.util2.ScreenUtils;

/**
 * 定制化的分享，独立的布局
 */
public class ShareRunEggView extends FrameLayout {

    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.iv_qrcode)
    public ImageView iv_qrcode;
    @BindView(R.id.tv_title)
    public TextView  tvTitle;
    @BindView(R.id.tv_content)
    public TextView  tvContent;

    public ShareRunEggView(@NonNull Context context) {
        this(context, null);
    }

    public ImageView getIvImage() {
        return ivImage;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ShareRunEggView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareRunEggView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot false and then added, so the layout's root becomes the single
        // child of this frame. Bind runs after addView, so the annotated ids can be found among
        // the children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_treasure, this, false);

        addView(view);
        ButterKnife.bind(this, this);

        // The existing params object is edited in place before the view is first laid out, so the
        // first layout pass uses 307 dp for both sides.
        ViewGroup.LayoutParams params = ivImage.getLayoutParams();
        params.width = ScreenUtils.dpToPx(307.0F);
        params.height = ScreenUtils.dpToPx(307.0F);

        //二维码
        Bitmap qrcode = QRUtils.getInstance().createQRCode(StringResolver.getString("qrcode_treasure"), ScreenUtils.dpToPx(72.0F), ScreenUtils.dpToPx(72.0F));
        // A null bitmap falls back to the bundled download-app drawable, so the QR slot is never
        // left empty.
        if (qrcode != null){
            iv_qrcode.setImageBitmap(qrcode);
        }else {
            iv_qrcode.setImageDrawable(getResources().getDrawable(R.drawable.icon_share_to_download_app));
        }
    }
}
