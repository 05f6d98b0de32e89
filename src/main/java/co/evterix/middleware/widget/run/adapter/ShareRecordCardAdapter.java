/*
 * Supplies the pages of a pager of share cards for one run. The constructor fixes the page list
 * from whether a track record and a non-empty solnoLioName exist; viewTypes and titleResIds grow
 * in step, so one index gives both a page's card type and its tab title. onCreateViewHolder makes
 * one card view per holder and appends it to cardViews, and bindData then fills that card from
 * runRecord, dailyBean and consumeHeatStyle, which the setters must supply beforehand. Background
 * image paths are kept per position and pushed to the card at the same index.
 */
package co.evterix.middleware.widget.run.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.activity.tools.media.adapter.RecyclerPagerAdapter;
import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.AutoScaleLayout;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.share.ConsumeHeatStyle;
import co.evterix.middleware.bean.share.DailyBean;
import co.evterix.middleware.widget.run.share.ConsumeHeatCardView;
import co.evterix.middleware.widget.run.share.DailyCardView2;
import co.evterix.middleware.widget.run.share.RunBaseShareView;
import co.evterix.middleware.widget.run.share.RunDataCardView;
import co.evterix.middleware.widget.run.share.RunTrackCardView;
import co.evterix.middleware.widget.run.share.SmartTrackCardView;
import co.evterix.track.bean.history.TrackRecordShare;

import app.middleware.provider.ProviderRegistry;
import app.util2.ScreenUtils;
import app.util2.AppContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ShareRecordCardAdapter extends RecyclerPagerAdapter<ShareRecordCardAdapter.PictureVH> {
    /**
     * These are card type codes, not page positions: with no track but a smart track,
     * TYPE_RUN_DATA (2) sits at position 1.
     */
    public static final int TYPE_RUN_TRACK = 0;
    public static final int TYPE_SMART_TRACK = 1;
    public static final int TYPE_RUN_DATA = 2;
    public static final int TYPE_CONSUME_HEAT = 3;
    public static final int TYPE_DAILY = 4;

    public Context context;
    public TrackRecordShare trackRecord;
    private String solnoLioName;
    public IMyInfo myInfo;
    public RunRecord runRecord;
    public DailyBean dailyBean;
    public ConsumeHeatStyle consumeHeatStyle;
    public int itemSize;
    private RunBaseShareView shareView;
    /**
     * initItems replaces this with one slot per page: the three fixed pages plus one each for the
     * track and smart-track cards when they exist.
     */
    public String[] backgroundImagePaths = new String[3];
    public Function2<Integer, Boolean, Unit> dailyPageChangeListener;
    /**
     * Passed to the daily card only at bind time, so a change shows only after that page is bound
     * again, for example through rebindItem.
     */
    public boolean canScroll = true;

    /**
     * Holds one entry per onCreateViewHolder call, in creation order, and getCardView and
     * setPageBackgroundImage look it up by page position.
     */
    public List<RunBaseShareView> cardViews = new ArrayList<RunBaseShareView>();

    /**
     * 分享页卡片类型
     */
    private List<Integer> viewTypes = new ArrayList<Integer>();

    /**
     * tab标题
     */
    private List<Integer> titleResIds = new ArrayList<Integer>();

    /**
     * Builds the page list immediately, so trackRecord and solnoLioName must be set here; later
     * changes do not add or remove pages.
     */
    public ShareRecordCardAdapter(@NonNull Context context, int itemSize, TrackRecordShare trackRecord,
            String solnoLioName) {
        this.context = context;
        this.itemSize = itemSize;
        this.trackRecord = trackRecord;
        this.solnoLioName = solnoLioName;

        // The user info comes from the provider registry at construction, and setMyInfo can
        // replace it later.
        this.myInfo = ProviderRegistry.getUser().getMyInfo();
        initItems();
    }

    private int getViewType(int position) {
        return viewTypes.get(position);
    }

    /**
     * With no track and an empty name the pages are RUN_DATA, CONSUME_HEAT and DAILY, and the
     * array keeps 3 slots; with both present the order is RUN_TRACK, SMART_TRACK, then those
     * three, giving 5 slots.
     */
    private void initItems() {
        //轨迹存在，才有轨迹分享卡片
        if (trackRecord != null) {
            this.backgroundImagePaths = new String[4];
            viewTypes.add(TYPE_RUN_TRACK);
            titleResIds.add(R.string.mid_run_track);

            if (!TextUtils.isEmpty(solnoLioName)) {
                //跑步域名存在，才有域名分享卡片
                this.backgroundImagePaths = new String[5];
                titleResIds.add(R.string.mid_run_smart_track);
                viewTypes.add(TYPE_SMART_TRACK);
            }
        } else {//轨迹不存在
            //如果runDomain存在，有智能轨迹分享卡片
            if (!TextUtils.isEmpty(solnoLioName)) {
                this.backgroundImagePaths = new String[4];
                titleResIds.add(R.string.mid_run_smart_track);
                viewTypes.add(TYPE_SMART_TRACK);
            }
        }

        viewTypes.add(TYPE_RUN_DATA);
        titleResIds.add(R.string.mid_run_data);

        viewTypes.add(TYPE_CONSUME_HEAT);
        titleResIds.add(R.string.mid_run_cunsume_heat);

        viewTypes.add(TYPE_DAILY);
        titleResIds.add(R.string.mid_run_daily);
    }

    /**
     * The position must be valid in both backgroundImagePaths and cardViews, or an index exception
     * is thrown; the path is stored first, so a later bind sees it too.
     */
    public void setPageBackgroundImage(int position, String path) {
        backgroundImagePaths[position] = path;
        if (getItemViewType(position) == TYPE_DAILY) {
            ((DailyCardView2)cardViews.get(position)).setBackgroundImagePath(path);
        } else {
            cardViews.get(position).setBackgroundImagePath(path);
        }
    }

    public void setConsumeHeatStyle(ConsumeHeatStyle consumeHeatStyle) {
        this.consumeHeatStyle = consumeHeatStyle;
    }

    public void setDailyBean(DailyBean dailyBean) {
        this.dailyBean = dailyBean;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setDailyPageChangeListener(Function2<Integer, Boolean, Unit> dailyPageChangeListener) {
        this.dailyPageChangeListener = dailyPageChangeListener;
    }

    public void setMyInfo(IMyInfo myInfo) {
        this.myInfo = myInfo;
    }

    public void setRunRecord(RunRecord runRecord) {
        this.runRecord = runRecord;
    }

    @Override
    public int getItemCount() {
        // The page count is the number of titles, which always matches the size of viewTypes.
        return titleResIds.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end yields an empty title instead of an exception.
        if (position < titleResIds.size()) {
            return context.getResources().getString(titleResIds.get(position));
        }
        return "";
    }

    public int scaleDp(float dp) {
        // The screen width in dp divided by 375 gives a scale factor that multiplies dp before
        // conversion to pixels; on a screen 375 dp wide the factor is 1, so scaleDp(10) returns
        // the pixel size of 10 dp.
        return ScreenUtils.dpToPx(ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(AppContext.getContext())) / 375f * dp);
    }

    public RunBaseShareView getCardView(int position) {
        return cardViews.get(position);
    }

    public boolean hasBackgroundImage(int position) {
        // A null path and an empty path both count as no background, which is why clearing stores
        // an empty string.
        return !TextUtils.isEmpty(backgroundImagePaths[position]);
    }

    public void clearPageBackgroundImage(int position) {
        setPageBackgroundImage(position, "");
    }

    public void hideProgressBars() {
        // Only pages that currently have a holder are touched, and a null holder is skipped.
        for (int i = 0; i < getItemCount(); ++i) {
            PictureVH holder = getViewHolder(i);
            if (holder != null) {
                PictureVH.hideProgress(holder);
            }
        }
    }

    public void rebindItem(int position) {
        // This re-runs bindData with the adapter's current fields, so it is the way to show data
        // set through the setters; it does nothing if the position has no holder.
        PictureVH holder = getViewHolder(position);
        if (null != holder) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(PictureVH holder, int position) {
        holder.bindData(position, backgroundImagePaths[position]);
    }

    @Override
    public PictureVH onCreateViewHolder(ViewGroup parent, int viewType) {

        RunBaseShareView cardView = null;

        // The card class follows the view type, and the type for each position comes from
        // viewTypes through getItemViewType.
        switch (viewType) {
            case TYPE_SMART_TRACK:
                cardView = new SmartTrackCardView(parent.getContext());
                break;

            case TYPE_RUN_TRACK:
                cardView = new RunTrackCardView(parent.getContext());
                break;

            case TYPE_RUN_DATA:
                cardView = new RunDataCardView(parent.getContext());
                break;

            case TYPE_CONSUME_HEAT:
                cardView = new ConsumeHeatCardView(parent.getContext());
                break;

            case TYPE_DAILY:
                cardView = new DailyCardView2(parent.getContext());
                break;
        }

        cardViews.add(cardView);

        // itemSize becomes the square outer size of the holder, while the card inside keeps its
        // fixed 1080 size.
        PictureVH pictureVH = new PictureVH(LayoutInflater.from(parent.getContext()), parent, itemSize);
        pictureVH.bindCardView(cardView);
        return pictureVH;
    }

    public class PictureVH extends RecyclerView.ViewHolder {
        /**
         * Every card is given 1080 by 1080 pixels as its content size inside autoScaleLayout,
         * whose own width and height are set to the adapter's itemSize.
         */
        private static final int CARD_SIZE = 1080;

        @BindView(R2.id.autoScaleLayout)
        public AutoScaleLayout autoScaleLayout;

        @BindView(R2.id.progressBar)
        public ProgressBar progressBar;

        public RunBaseShareView cardView;

        public PictureVH(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, int size) {
            super(inflater.inflate(R.layout.item_mid_run_share_record_card, container, false));
            // Binding must come before the layout params are read, or autoScaleLayout is still
            // null.
            ButterKnife.bind(this, itemView);
            autoScaleLayout.getLayoutParams().width = size;
            autoScaleLayout.getLayoutParams().height = size;
        }

        public static void hideProgress(PictureVH holder) {
            holder.hideProgressBar();
        }

        private void hideProgressBar() {
            progressBar.setVisibility(View.GONE);
        }

        public void bindCardView(RunBaseShareView runBaseShareView) {
            this.cardView = runBaseShareView;
            runBaseShareView.setCardSize(CARD_SIZE);

            autoScaleLayout.setContentView(runBaseShareView, CARD_SIZE, CARD_SIZE);
            // Only the run data card shows the progress bar, and hideProgressBars is what hides it
            // again.
            if (runBaseShareView instanceof RunDataCardView) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        public void bindData(int position, String backgroundImagePath) {
            // Until setRunRecord has been called no card is filled, including the track card,
            // which reads only trackRecord.
            if (null == runRecord) {
                return;
            }
            int type = viewTypes.get(position);
            if (type == TYPE_RUN_TRACK) {
                ((RunTrackCardView)cardView).setData(trackRecord);
                return;
            }
            if (type == TYPE_SMART_TRACK) {
                SmartTrackCardView itemCardView = (SmartTrackCardView)cardView;
                // The name is written into the shared runRecord before setData, so the smart-track
                // card sees it, and the record keeps the name for any card bound after it.
                runRecord.setSolnoLioName(solnoLioName);
                itemCardView.setData(runRecord);
                return;
            }

            if (type == TYPE_RUN_DATA) {
                RunDataCardView itemCardView = (RunDataCardView)cardView;
                itemCardView.setData(runRecord);
                return;
            }
            if (type == TYPE_CONSUME_HEAT) {
                ConsumeHeatCardView itemCardView = (ConsumeHeatCardView)cardView;
                // A null style falls back to the default style, and the default style is passed as
                // the last argument in every case.
                itemCardView.updateView(runRecord,
                        ShareRecordCardAdapter.this.consumeHeatStyle == null
                                ? ConsumeHeatStyle.getDefaultStyle()
                                : ShareRecordCardAdapter.this.consumeHeatStyle,
                        ConsumeHeatStyle.getDefaultStyle());
            }
            if (type == TYPE_DAILY) {
                DailyCardView2 itemCardView = (DailyCardView2)cardView;
                // When no daily bean has been set, the default bean is used, and the current
                // listener and canScroll are passed along with it.
                itemCardView.setDailyData(ShareRecordCardAdapter.this.dailyBean == null ? DailyBean.getDefault()
                        : ShareRecordCardAdapter.this.dailyBean, runRecord, dailyPageChangeListener, canScroll);
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE tells the pager that every page has moved, so a data-set change
        // drops and recreates all pages instead of keeping them.
        return POSITION_NONE;
    }
}
