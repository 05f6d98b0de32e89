package co.evterix.app.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.app.R;
import co.evterix.app.bean.user.UserDetailV2;

/**
 * The brand's share card, drawn off-screen and saved as the picture to share: the brand's avatar,
 * its name and the QR code of its share page.
 */
public class ShareBrandView extends FrameLayout {
    private final ImageView ivAvatar;
    private final TextView tvName;
    private final ImageView ivQrCode;

    public ShareBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_share_brand, this, true);
        ivAvatar = findViewById(R.id.iv_share_brand_avatar);
        tvName = findViewById(R.id.tv_share_brand_name);
        ivQrCode = findViewById(R.id.iv_share_brand_qr);
    }

    public void setBrandVatar(Bitmap avatar) {
        ivAvatar.setImageBitmap(avatar);
    }

    public void bindUser(UserDetailV2 userDetail, Bitmap qrCode) {
        tvName.setText(userDetail.getUser().getNick());
        ivQrCode.setImageBitmap(qrCode);
    }
}
