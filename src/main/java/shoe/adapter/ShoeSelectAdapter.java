/*
 * Builds one shoe-picker card view per UserShoe and picks the picture from the shoe id: -1 and 0
 * show two different bundled drawables, and a positive id loads the shoe's cover image URL with a
 * thumbnail suffix appended. It is not an Android adapter itself. A caller asks for the count and
 * for a view per position, and each getView call inflates a fresh view.
 */
package shoe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.UserShoe;

import com.facebook.drawee.view.SimpleDraweeView;

import app.util2.ImageLoader;
import app.upload.ImageUrlUtils;

import java.util.List;

/**
 * 鞋子图片列表
 */
public class ShoeSelectAdapter {
    private Context context;
    private List<UserShoe> shoes;

    public ShoeSelectAdapter(List<UserShoe> images, Context context) {
        this.context = context;
        this.shoes = images;
    }

    public int getCount() {
        // A null list reports zero items, so callers never reach getItem for it.
        return shoes == null ? 0 : shoes.size();
    }

    public Object getItem(int position) {
        return shoes.get(position);
    }

    public long getItemId(int position) {
        // Ids are offset by one: position 0 gives -1.
        return position - 1;
    }

    public View getView(int position, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_shoe_select, null);
        SimpleDraweeView simpleDraweeView = view.findViewById(R.id.item_shoe_select_iv);
        CardView layoutType = view.findViewById(R.id.cv_shoe_select);
        UserShoe shoe = (UserShoe) getItem(position);
        // A null entry returns the inflated layout with its default content.
        if (shoe == null) {
            return view;
        }

        // The card is hidden only for ids below -1; -1, 0 and positive ids keep it visible.
        layoutType.setVisibility(
                shoe.getShoeId() == -1 || shoe.getShoeId() == 0 ? View.VISIBLE : (shoe.getShoeId() > 0 ? View.VISIBLE : View.GONE));
        if (shoe.getShoeId() == -1) {
            ImageLoader.getInstance().displayImage("res://drawable-xhdpi/" + R.drawable.icon_default_shoes, simpleDraweeView);
        } else if (shoe.getShoeId() == 0){
            ImageLoader.getInstance().displayImage("res://drawable-xhdpi/" + R.drawable.img_shoe_default, simpleDraweeView);
        } else if (shoe.getShoeId() > 0){
            simpleDraweeView.setImageURI(ImageUrlUtils.appendThumbVersion(shoe.coverImg, "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"));
        }

        return view;
    }
}
