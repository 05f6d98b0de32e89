/*
 * Shows one selectable style in a list. bind() stores the style, loads its thumbnail and sets its
 * name, and setChecked() toggles the check mark. A tap on the row passes the stored style to the
 * listener set through setOnStyleSelectListener. Selection state is not kept here, so the caller
 * decides which holder shows the check.
 */
package co.evterix.badge.ui.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.badge.R;
import co.evterix.badge.R2;
import co.evterix.badge.bean.BadgeStyle;

import com.facebook.drawee.view.SimpleDraweeView;

public class StyleVH extends RecyclerView.ViewHolder {


    @BindView(R2.id.iv_style)
    public SimpleDraweeView iv_style;
    @BindView(R2.id.tv_style)
    public TextView tv_style;
    @BindView(R2.id.iv_style_check)
    public ImageView iv_style_check;

    /**
     * The last bound style; a tap before any bind() hands null to the listener.
     */
    public BadgeStyle style;

    public OnStyleSelectListener selectListener;

    public StyleVH(LayoutInflater inflater) {
        super(inflater.inflate(R.layout.item_badge_style, null));
        ButterKnife.bind(this, itemView);
    }

    public void bind(BadgeStyle style) {
        this.style = style;
        // Must not be null, since startsWith is called on it next.
        String thumbUrl = style.getThumbUrl();
        if (thumbUrl.startsWith("http")){
            iv_style.setImageURI(thumbUrl);
        }else{
            iv_style.setImageURI("file:///android_asset"+thumbUrl);
        }
        tv_style.setText(style.getStyleName());
    }

    public void setChecked(boolean checked) {
        iv_style_check.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public void setOnStyleSelectListener(OnStyleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @OnClick(R2.id.layout_style)
    public void onStyleClick() {
        // With no listener set, taps are ignored.
        if (selectListener != null) {
            selectListener.onStyleSelected(style);
        }
    }

    public interface OnStyleSelectListener {
        void onStyleSelected(BadgeStyle style);
    }
}
