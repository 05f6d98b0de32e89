/*
 * Fills a RecyclerView with route cards from a caller-owned list of SolnoLioDetailBean, optionally
 * followed by one footer row and capped at maxCount cards. On construction it asks an
 * AdvertPresenter for two advert groups. onAdvertsLoaded keeps only adverts inside their publish
 * window, stores them in topAdverts or bottomAdverts, then redraws. ItemViewHolder.bind matches
 * each route's own advert ids against those two lists to pick an activity tag and a brand image,
 * and also shows the occupier, cover, length, distance and badge icons. Item and footer clicks are
 * throttled and forwarded to listeners set by the caller.
 */
package co.evterix.solnolio.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.advert.bean.Advert;
import co.evterix.app.bean.User;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioAdvert;
import co.evterix.solnolio.bean.SolnoLioDetailBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import advert.presenter.AdvertPresenter;
import advert.callback.AdvertCallback;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.util2.DistanceFormatter;
import app.location.CityLocator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SolnoLioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdvertCallback {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Adverts of type 24 (top) and 23 (bottom) that passed the publish-window check; each list is
     * replaced whole by a matching callback and read by every bind.
     */
    private List<Advert> topAdverts = new ArrayList<>();
    private List<Advert> bottomAdverts = new ArrayList<>();

    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes appear after a notify; item
     * rows are bound to it by position.
     */
    private List<SolnoLioDetailBean> runDomains;
    private OnItemClickListener itemClickListener;
    /**
     * -1 means no footer row; any other value is the layout inflated for it.
     */
    private int footerLayoutId = -1;

    /**
     * 0 means no cap on the number of item rows.
     */
    private int maxCount;

    private OnFooterClickListener footerClickListener;

    public SolnoLioListAdapter(Context context, List<SolnoLioDetailBean> runDomains) {
        this.context = context;
        this.runDomains = runDomains;
        // The presenter reports back through this adapter's onAdvertsLoaded, once for each
        // requested group.
        AdvertPresenter presenter = new AdvertPresenter(this);
        presenter.loadAdvertPage(24, 10);
        presenter.loadAdvertPage(23, 10);
    }

    /**
     * Entry point for advert results; the list passed in is filtered in place with
     * iterator.remove, so the caller's list loses the dropped adverts too.
     */
    @Override
    public void onAdvertsLoaded(List<Advert> adverts) {

        // Null or empty results leave both stored lists as they were.
        if (adverts == null || adverts.size() == 0) {
            return;
        }

        // Drop adverts outside their publish window
        long currentTime = System.currentTimeMillis() / 1000;
        // Times are compared in whole seconds and both ends are inclusive: with pub_time 100 and
        // depub_time 200, an advert is kept at 100 and at 200 and removed at 201.
        for (Iterator<Advert> iterator = adverts.iterator(); iterator.hasNext(); ) {
            Advert item = iterator.next();
            if (!(currentTime >= item.getPub_time() && currentTime <= item.getDepub_time())) {
                iterator.remove();
            }
        }

        // If filtering removed everything, the stored lists are not cleared, so adverts stored
        // earlier for that type stay shown.
        if (adverts.size() == 0) {
            return;
        }

        // Ad type 24 drives the activity tag, ad type 23 the brand image
        if (adverts.get(0).getAd_type() == 24) {
            topAdverts.clear();
            topAdverts.addAll(adverts);
        } else if (adverts.get(0).getAd_type() == 23) {
            bottomAdverts.clear();
            bottomAdverts.addAll(adverts);
        }
        // Redraws all rows so bind re-matches every route against the new advert lists.
        notifyDataSetChanged();
    }

    /**
     * Example: 15 routes, maxCount 10 and a footer give 11 rows with the footer at position 10;
     * maxCount 0 with a footer gives 16. An empty route list shows nothing, not even the footer.
     */
    @Override
    public int getItemCount() {
        if (runDomains.size() == 0) return 0;

        if (maxCount != 0 && runDomains.size() > maxCount) {
            return footerLayoutId != -1 ? maxCount + 1 : maxCount;
        }
        return footerLayoutId == -1 ? runDomains.size() : runDomains.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last row, so with a cap it sits right after the last shown
        // route.
        if (footerLayoutId != -1 && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Passing -1 removes the footer; the full redraw updates both the row count and the view
     * types.
     */
    public void setFooterLayoutId(@LayoutRes int layoutId) {
        footerLayoutId = layoutId;
        notifyDataSetChanged();
    }

    /**
     * Takes effect at the next getItemCount call, for example on the next notify.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setFooterClickListener(OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /**
     * Item positions map one to one onto runDomains because the footer, when present, always comes
     * after the last item.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bind(runDomains.get(position));

                // The background is read from the theme attribute CardCellBackground through the
                // holder's context.
                itemViewHolder.itemLayout.setBackgroundColor(PriradexExtention.getAttrColor(itemViewHolder.context, R.attr.CardCellBackground));
                if (itemClickListener != null) {
                    // throttleFirst passes only the first click in each 800 ms window, so a quick
                    // double tap fires the listener once.
                    RxView.clicks(holder.itemView)
                            .throttleFirst(800, TimeUnit.MILLISECONDS)
                            .subscribe((v) -> dispatchItemClick(holder, v));
                }
                break;
            case TYPE_FOOTER:
                // Without a footer listener the footer row is shown with no click handling.
                if (footerClickListener != null) {
                    RxView.clicks(holder.itemView)
                            .throttleFirst(800, TimeUnit.MILLISECONDS)
                            .subscribe((v) -> {
                                dispatchFooterClick(v);
                            });
                }
                break;
        }
    }

    /**
     * Reads the position at click time rather than the bound position, so rows moved since binding
     * report where they are now; this can be RecyclerView.NO_POSITION if the holder has left the
     * adapter.
     */
    private void dispatchItemClick(RecyclerView.ViewHolder holder, Void v) {
        itemClickListener.onItemClick(holder.getAdapterPosition());
    }

    private void dispatchFooterClick(Void v) {
        footerClickListener.onClick();
    }

    /**
     * Any view type other than TYPE_FOOTER gets the route card; the footer layout is only
     * requested when footerLayoutId was set, because only then does getItemViewType return
     * TYPE_FOOTER.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_solnolio_list, parent, false);
            return new ItemViewHolder(view, context);
        } else {
            View view = LayoutInflater.from(context).inflate(footerLayoutId, parent, false);
            return new FooterViewHolder(view);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Non-static so bind can read the adapter's topAdverts and bottomAdverts; the card's views are
     * looked up once in the constructor and reused on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public Context context;

        public FrameLayout itemLayout;

        public FrameLayout coverLayout;
        public TextView lengthBigText;
        public TextView unitBigText;
        public SimpleDraweeView coverImage;
        public TextView nameText;
        public TextView lengthText;
        public ImageView holyIcon;
        public ImageView recommendIcon;
        public TextView activityText;
        public SimpleDraweeView brandImage;
        public TextView distanceText;
        public VipUserHeadViewV2 avatarView;
        public VipUserNickNameView nickNameView;
        public ImageView occupiedIcon;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            itemLayout = itemView.findViewById(R.id.item_view);
            coverLayout = itemView.findViewById(R.id.fl_solnolio_cover);
            lengthBigText = itemView.findViewById(R.id.tv_solnolio_length_big);
            unitBigText = itemView.findViewById(R.id.tv_solnolio_unit_big);
            coverImage = itemView.findViewById(R.id.iv_solnolio_cover);
            nameText = itemView.findViewById(R.id.tv_solnolio_name);
            lengthText = itemView.findViewById(R.id.tv_solnolio_length);
            holyIcon = itemView.findViewById(R.id.iv_solnolio_holy);
            recommendIcon = itemView.findViewById(R.id.iv_solnolio_recommend);
            activityText = itemView.findViewById(R.id.tv_solnolio_tab_activity);
            brandImage = itemView.findViewById(R.id.iv_solnolio_tab_brand);
            distanceText = itemView.findViewById(R.id.tv_solnolio_distance);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nickNameView = itemView.findViewById(R.id.tv_user);
            occupiedIcon = itemView.findViewById(R.id.iv_occupied);
        }

        /**
         * Every view's visibility is set on each path because holders are reused, and a state left
         * by a previous route would otherwise show through.
         */
        public void bind(SolnoLioDetailBean solnoLio){
            if(solnoLio.getOccupier()!=null){
                avatarView.setVisibility(View.VISIBLE);
                nickNameView.setVisibility(View.VISIBLE);
                occupiedIcon.setVisibility(View.VISIBLE);
                // The occupier's fields are copied into a User because the VIP avatar and nickname
                // views take a User; they are drawn at 24 dp and 16 dp.
                User user = new User();
                user.setFaceurl(solnoLio.getOccupier().getFaceUrl());
                user.setGender(solnoLio.getOccupier().getGender());
                user.setVerType(solnoLio.getOccupier().getVerType());
                user.setVipMemberState(solnoLio.getOccupier().getVipMemberState());
                user.setNick(solnoLio.getOccupier().getNick());
                user.setUid(solnoLio.getOccupier().getUid());
                avatarView.showUser(user, ScreenUtils.dpToPx(24.0F));
                nickNameView.setUser(user, ScreenUtils.dpToPx(16.0F));
            }else {
                avatarView.setVisibility(View.GONE);
                nickNameView.setVisibility(View.GONE);
                occupiedIcon.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(solnoLio.getCoverUrl())){
                // INVISIBLE keeps the cover's space in the layout, unlike GONE.
                coverImage.setVisibility(View.INVISIBLE);
            }else {
                ImageLoader.init();
                ImageLoader.load(solnoLio.getCoverUrl(),coverImage);
                coverImage.setVisibility(View.VISIBLE);
            }
            nameText.setText(solnoLio.getName());
            lengthBigText.setText(DistanceFormatter.format(solnoLio.getDistance()));
            String coverLength = "全长 " + DistanceFormatter.format(solnoLio.getDistance()) + "km";
            // Example: with 3 check-ins the line ends in " / 3人跑过"; with 0 the count part is left
            // off.
            if (solnoLio.getCheckinPeopleAmount() > 0){
                coverLength = coverLength + " / " + solnoLio.getCheckinPeopleAmount() + "人跑过";
            }
            lengthText.setText(coverLength);

            CityLocator.LocationInfo location = CityLocator.getCachedLocation();
            // The distance is only shown when a cached location exists and its city code equals
            // the route's city code.
            if(location!=null && location.getCityCode().equals(solnoLio.getCityCode())){
                float distance = solnoLio.getTargetDistance();
                // Example: 850.7 is cast down to 850 and shown in metres; values of 1000 and above
                // go through formatKilometers after the same cast.
                if(distance >=1000){
                    distanceText.setText("距离" + DistanceFormatter.formatKilometers((int) distance)+ "km");
                }else {
                    distanceText.setText("距离" + (int) solnoLio.getTargetDistance()+ "m");
                }
                distanceText.setVisibility(View.VISIBLE);
            }else {
                distanceText.setVisibility(View.GONE);
            }

            // Reset on every bind so a reused cover layout starts from the default background.
            coverLayout.setBackgroundResource(R.drawable.bg_solnolio_cover);
            if(solnoLio.getAdverts() != null && solnoLio.getAdverts().size() > 0){
                // topAdverts order decides priority: for each top advert the first route advert
                // with the same id is collected, and only the first entry collected sets the tag.
                List<SolnoLioAdvert> topList = new ArrayList<>();
                for (Advert advert : topAdverts) {
                    for (SolnoLioAdvert advertBeen: solnoLio.getAdverts()){
                        if (advert.getAd_id() == advertBeen.getAdvertId()){
                            topList.add(advertBeen);
                            break;
                        }
                    }
                }
                if (topList.size()>0){
                    SolnoLioAdvert topAdvertItem = topList.get(0);
                    // Activity types 1 and 2 pick the two tag texts; any other value hides the
                    // tag.
                    if (topAdvertItem.getActivityType() == 1){
                        activityText.setText("线上活动");
                        activityText.setVisibility(View.VISIBLE);
                    }else if(topAdvertItem.getActivityType() == 2){
                        activityText.setText("线下活动");
                        activityText.setVisibility(View.VISIBLE);
                    }else {
                        activityText.setVisibility(View.GONE);
                    }
                }else {
                    activityText.setVisibility(View.GONE);
                }

                // The matched Advert is kept here, not the SolnoLioAdvert, because the image URL
                // comes from the Advert.
                List<Advert> bottomList = new ArrayList<>();
                for (Advert advert : bottomAdverts) {
                    for (SolnoLioAdvert advertBeen: solnoLio.getAdverts()){
                        if (advert.getAd_id() == advertBeen.getAdvertId()){
                            bottomList.add(advert);
                            break;
                        }
                    }
                }
                // Only the first matched brand advert's image is loaded.
                if (bottomList.size()>0){
                    Advert bottomAdvertItem = bottomList.get(0);
                    ImageLoader.load(bottomAdvertItem.getImg_url(),brandImage);
                    brandImage.setVisibility(View.VISIBLE);
                }else {
                    brandImage.setVisibility(View.GONE);
                }
            }else {
                activityText.setVisibility(View.GONE);
                brandImage.setVisibility(View.GONE);
            }
            // Runs after the advert block, so for smart routes the tag set above is replaced:
            // shown with the in-progress text when activityFlag is 1, hidden otherwise.
            if(solnoLio.getSmartFlag() == 1){
                if(solnoLio.getActivityFlag() == 1){
                    activityText.setText("活动进行中");
                    activityText.setVisibility(View.VISIBLE);
                }else {
                    activityText.setVisibility(View.GONE);
                }
                recommendIcon.setVisibility(View.GONE);
                holyIcon.setVisibility(View.VISIBLE);
                holyIcon.setImageResource(R.drawable.icon_smart_track);
            }else if(solnoLio.getVerifiedType() == 1){
                recommendIcon.setVisibility(View.GONE);
                holyIcon.setVisibility(View.VISIBLE);
                holyIcon.setImageResource(R.drawable.icon_solnolio_holy);
            }else if(solnoLio.getVerifiedType() ==2){
                holyIcon.setVisibility(View.GONE);
                recommendIcon.setVisibility(View.VISIBLE);
            }else {
                holyIcon.setVisibility(View.GONE);
                recommendIcon.setVisibility(View.GONE);
            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int adapterPosition);
    }

    public interface OnFooterClickListener {
        void onClick();
    }
}
