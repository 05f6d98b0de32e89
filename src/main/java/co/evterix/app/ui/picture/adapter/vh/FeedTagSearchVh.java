/*
 * Renders one tag search result row. The title comes from the bean's name, and the cover icon is
 * picked from a fixed set of drawables by the bean's type string. The constructor must bind the
 * two view fields before bind is called. A null or unrecognised type hides the cover.
 */
package co.evterix.app.ui.picture.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.bean.FeedTagBean;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedTagSearchVh extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_feed_tag_cover)
    public SimpleDraweeView iv_feed_tag_cover;
    @BindView(R.id.tv_feed_tag_title)
    public TextView tv_feed_tag_title;

    private Context context;

    public FeedTagSearchVh(View itemView) {
        super(itemView);

        context = itemView.getContext();
        // Must run before bind, because it assigns iv_feed_tag_cover and tv_feed_tag_title; until
        // then both fields are null.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Holders are reused for other items, so every path sets the cover's visibility explicitly. It
     * is set to VISIBLE before the switch and to GONE for a null or unmatched type. Without that,
     * a row that last showed a hidden cover would keep it hidden even for a known type.
     */
    public void bind(FeedTagBean bean) {
        // A null or empty name becomes an empty string, which clears text left over from the item
        // this holder showed before.
        tv_feed_tag_title.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());

        if (bean.getType() != null) {
            iv_feed_tag_cover.setVisibility(View.VISIBLE);
            switch (bean.getType()) {
                case "domain":
                    iv_feed_tag_cover.setImageResource(R.drawable.icon_feed_tag_domain);
                    break;
                case "media_topic":
                    iv_feed_tag_cover.setImageResource(R.drawable.icon_feed_tag_media_topic);
                    break;
                case "shoe":
                    iv_feed_tag_cover.setImageResource(R.drawable.icon_feed_tag_shoe);
                    break;
                case "shoe_brand":
                    iv_feed_tag_cover.setImageResource(R.drawable.icon_feed_tag_brand);
                    break;
                case "user":
                    iv_feed_tag_cover.setImageResource(R.drawable.icon_feed_tag_user);
                    break;
                case "trip_race":
                    iv_feed_tag_cover.setImageResource(R.drawable.icon_feed_tag_race);
                    break;
                default:
                    iv_feed_tag_cover.setVisibility(View.GONE);
                    break;
            }
        } else {
            iv_feed_tag_cover.setVisibility(View.GONE);
        }
    }
}
