/*
 * Inflates its own layout into itself, shows a photo that Glide loads from a path, and hands out
 * the close button so the caller decides what closing does.
 */
package co.evterix.shoe.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import co.evterix.shoe.R;

import com.bumptech.glide.Glide;

/**
 * The photo being recognised, shown over the camera preview, with a button that closes it.
 */
public class ScanShoeImageView extends FrameLayout {
    private final ImageView ivPhoto;
    private final ImageView btnClose;

    public ScanShoeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views inside this FrameLayout, and the findViewById
        // calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.view_scan_shoe_image, this, true);
        ivPhoto = findViewById(R.id.iv_scan_shoe_photo);
        btnClose = findViewById(R.id.iv_scan_shoe_close);
    }

    public void setImageUrl(String path) {
        Glide.with(this).load(path).into(ivPhoto);
    }

    public ImageView getBtnClose() {
        return btnClose;
    }
}
