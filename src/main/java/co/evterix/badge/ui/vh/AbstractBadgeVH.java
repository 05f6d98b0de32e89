/*
 * Base holder with shared badge rendering. bindBadgeImage hides and disables the cell for a null
 * badge. Otherwise it shows a bundled image or a remote webp thumbnail, dims unacquired badges in
 * debug mode and draws a stroked count on week badges. showBadgeDetail is a debug aid that turns
 * the badge's toString into JSON and shows it in a dialog.
 */
package co.evterix.badge.ui.vh;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.StrokeTextView;
import co.evterix.badge.bean.BadgeV2;

import com.facebook.drawee.view.SimpleDraweeView;

import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.AppStateUtils;
import app.util2.FontUtils;
import app.util2.DateFormatter;
import app.util2.ScreenUtils;
import app.badge.data.BadgeUtils;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class AbstractBadgeVH extends RecyclerView.ViewHolder {

    public AbstractBadgeVH(View itemView) {
        super(itemView);
    }

    public void bindBadgeImage(BadgeV2 badge, SimpleDraweeView ivBadge, StrokeTextView tv_badges_number) {
        if (badge == null) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the row of three keeps
            // its layout.
            itemView.setVisibility(View.INVISIBLE);
            itemView.setEnabled(false);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
            itemView.setEnabled(true);
        }

        boolean acquire = badge.isAcquire();
        int resId = BadgeUtils.getBadgeImageRes(badge, acquire);

        ivBadge.setVisibility(View.VISIBLE);
        // A positive resource id takes precedence over the remote image.
        if (resId > 0) {
            ivBadge.setImageResource(resId);
        } else {
            String url = ImageUrlUtils.appendThumbVersion(BadgeUtils.getBadgeImageUrl(badge, acquire),
                    "!/compress/true/rotate/auto/format/webp/quality/90");
            ImageLoader.display(url, ivBadge);
        }

        if (AppStateUtils.isDebugMode() && !acquire) {//置灰
            // 127 of 255 is about half opacity.
            ivBadge.setAlpha(127);
        } else {
            ivBadge.setAlpha(255);
        }

        if (badge.isWeekBadge()) {
            int number = badge.getNumber();
            // Below 100 the size is 45, otherwise 35; e.g. 7 and 42 get 45, 150 gets 35.
            int textSize = number < 10 ? 45 : number < 100 ? 45 : 35;
            tv_badges_number.setVisibility(View.VISIBLE);
            tv_badges_number.setTextSize(textSize);
            tv_badges_number.setStrokeColor(Color.parseColor(acquire ? "#568021" : "#333333"));
            tv_badges_number.setStrokeWidth(ScreenUtils.dpToPx(6.0F));
            tv_badges_number.setTypeface(FontUtils.getTypeface("fonts/Impact.ttf"));
            // Numbers of 4 or less display as "4"; e.g. 3 shows "4", 12 shows "12".
            tv_badges_number.setText(number > 4 ? number + "" : "4");
        } else {
            tv_badges_number.setVisibility(View.GONE);
        }
    }


    /**
     *
     * 开发模式,徽章输入描述
     *
     */
    public void showBadgeDetail(BadgeV2 badge) {
        try {
            SimpleDateFormat sdf = DateFormatter.createFormat("yyyy.MM.dd HH:mm");
            // Turns toString's key=value text with single quotes into JSON text; if the result
            // does not parse, the catch below skips the dialog.
            JSONObject jsonObject = new JSONObject(badge.toString()
                    .replace("=", ":").replace("'", "\""));

            // Times are stored in seconds, so they are multiplied by 1000 before formatting; 0
            // stays 0 rather than becoming a date.
            jsonObject.put("endtime", badge.getEndtime() == 0 ? 0 : sdf.format(((long) badge.getEndtime()) * 1000));
            jsonObject.put("createtime", badge.getCreatetime() == 0 ? 0 : sdf.format(((long) badge.getCreatetime()) * 1000));
            jsonObject.remove("starttime");
            jsonObject.remove("id");

            // Line breaks after commas and the opening brace make the single-line JSON readable in
            // the dialog.
            new MyMaterialDialog.a(itemView.getContext())
                    .content(jsonObject.toString().replace(",", ",\n").replace("{", "{\n"))
                    .show();
        } catch (Exception e) {
            // Any failure only prints the stack trace and no dialog appears.
            e.printStackTrace();
        }
    }

}
