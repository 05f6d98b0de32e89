/*
 * Shows ranking rows with name, origin, content, rank number and a thumbnail avatar. A holder kept
 * in each row's tag binds one RankData at a time. Ranks one to three get a medal image and a
 * larger avatar instead of the number, and the row for the current user, or for the user's crew in
 * crew rankings, gets a green name.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.LoginUserHolder;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.list.ItemListAdapter;

import co.evterix.app.R;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.crew.bean.crew.CrewState;
import co.evterix.crew.bean.crew.RankData;

import com.facebook.drawee.view.SimpleDraweeView;

public class RankingAdapter extends ItemListAdapter<RankData> {
    public RankingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RankViewHolder rankViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_ranking_normal, parent, false);
            rankViewHolder = new RankViewHolder(view);
            view.setTag(rankViewHolder);
        } else {
            rankViewHolder = (RankViewHolder) view.getTag();
        }
        // Binding runs on every call, including recycled rows, so bind must set every view state
        // that can differ between rows.
        rankViewHolder.bind(getContext(), getItem(position));
        return view;
    }

    public static class RankViewHolder {
        private SimpleDraweeView iconView;
        private TextView nameView;
        private ImageView tipView;
        private TextView fromView;
        private TextView rankView;
        private TextView contentView;

        /**
         * The ids come from several R classes; all must exist in item_ranking_normal or the fields
         * stay null and bind throws.
         */
        public RankViewHolder(View view) {
            this.iconView = (SimpleDraweeView) view.findViewById(butterknife.R.id.icon);
            this.tipView = (ImageView) view.findViewById(R.id.superTip);
            this.nameView = (TextView) view.findViewById(co.evterix.im.R.id.name);
            this.fromView = (TextView) view.findViewById(R.id.from);
            this.contentView = (TextView) view.findViewById(co.evterix.im.R.id.content);
            this.rankView = (TextView) view.findViewById(R.id.rank);
        }

        public void bind(Context context, RankData item) {
            this.nameView.setText(item.name);
            this.fromView.setText(item.from);
            this.contentView.setText(item.content);
            // Appending "" makes a String, so setText shows the number instead of treating the int
            // as a string resource id.
            this.rankView.setText(item.rank + "");
            ImageLoader.getInstance().loadImage(ImageUrlUtils.appendThumbVersion(item.url, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"), this.iconView);
            // The avatar is reset to 45dp on each bind because a recycled row may still carry the
            // 32dp size of a lower rank.
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            layoutParams.height = ScreenUtils.dpToPxLegacy(context, 45.0f);
            layoutParams.width = ScreenUtils.dpToPxLegacy(context, 45.0f);
            // Each branch sets both rankView and tipView, so a recycled row never keeps a medal or
            // a hidden number from its previous item; for example rank 2 shows icon_rank_two and
            // hides the number, while rank 7 shows "7".
            if(item.rank == 1){
                rankView.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                tipView.setImageResource(co.evterix.im.R.drawable.icon_rank_one);
            }else if(item.rank == 2){
                rankView.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                tipView.setImageResource(co.evterix.im.R.drawable.icon_rank_two);
            }else if(item.rank == 3){
                rankView.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                tipView.setImageResource(co.evterix.im.R.drawable.icon_rank_three);
            }else{
                rankView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the medal slot's space, so names stay aligned
                // between medal and plain rows.
                tipView.setVisibility(View.INVISIBLE);
                layoutParams.height = ScreenUtils.dpToPxLegacy(context, 32.0f);
                layoutParams.width = ScreenUtils.dpToPxLegacy(context, 32.0f);
            }
            // The layout params were changed in place, so the view is redrawn to pick up the new
            // size.
            this.iconView.invalidate();
            // Crew rankings compare objectId with the current crew id, and other rankings compare
            // it with the logged-in user id.
            boolean isSelf = item.crew ? item.objectId == CrewState.getMyCrewId() : item.objectId == LoginUserHolder.getInstance().getUid();
            if(isSelf){
                this.nameView.setTextColor(context.getResources().getColor(co.evterix.im.R.color.green));
            }else{
                this.nameView.setTextColor(PriradexExtention.getAttrColor(context, co.evterix.im.R.attr.TextPrimary));
            }
        }
    }

    /**
     * No key is given for ranking rows.
     */
    @Override
    public Long getKey(RankData item) {
        return null;
    }
}
