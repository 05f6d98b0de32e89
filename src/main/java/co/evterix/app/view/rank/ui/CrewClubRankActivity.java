/*
 * Shows a club's ranking list, switching between runners and crews, between week and month, and
 * between average and total distance. The int fields rankTab, period and mode hold the current
 * choice; tab clicks and menu items change one of them and call requestRank, which sends all three
 * to CrewRankApi. A successful reply is parsed by fastjson into CrewModel, turned into RankData
 * rows plus one HeaderRankItem placed first, and handed to a MultiTypeAdapter whose item adapters
 * draw the header and the rows. The user's own crew is highlighted in the list and its rank is
 * repeated in the header.
 */
package co.evterix.app.view.rank.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.db.MyInfo;
import co.evterix.app.widget.adapter.MultiTypeAdapter.MultiTypeAdapter;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.crew.bean.crew.CrewState;
import co.evterix.crew.bean.crew.RankData;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.lib.core.widget.adapter.item.BaseItemAdapter;
import app.lib.core.api.CrewRankApi;
import app.lib.core.api.callback.RankRequestCallback;
import app.upload.ImageUrlUtils;
import app.util2.AddressFormatter;
import app.util2.DistanceFormatter;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.SystemUtils;
import app.util2.UrlParamsBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CrewClubRankActivity extends AppCompactBaseActivity {
    /**
     * Six distinct codes in three pairs: rankTab takes TYPE_*, period takes PERIOD_*, mode takes
     * MODE_*; each field is only compared against its own pair, and requestRank maps them to the
     * values the API expects.
     */
    public static final int TYPE_RUNNER = 1;
    public static final int TYPE_CREW = 2;
    public static final int PERIOD_WEEK = 3;
    public static final int PERIOD_MONTH = 4;
    public static final int MODE_AVERAGE = 5;
    public static final int MODE_TOTAL = 6;
    @BindView(R.id.tab_item0)
    public TextView tabItem0;
    @BindView(R.id.tab_item1)
    public TextView tabItem1;
    @BindView(R.id.tab_top_widget)
    public LinearLayout tabTopWidget;
    @BindView(co.evterix.im.R.id.recycler_view)
    public RecyclerView recyclerView;

    public MultiTypeAdapter adapter;
    /**
     * Current adapter contents; bindRankData replaces this with a fresh list on every reply and
     * hands the new list to the adapter explicitly.
     */
    private List<RankData> rankItems;
    @BindView(R.id.tv_runner_rank)
    public TextView tvRunnerRank;
    @BindView(R.id.img_bottom_line_runner)
    public View imgBottomLineRunner;
    @BindView(R.id.v_spec_line)
    public View vSpecLine;
    @BindView(R.id.tv_crew_rank)
    public TextView tvCrewRank;
    @BindView(R.id.img_bottom_line_crew)
    public View imgBottomLineCrew;

    private String clubId;
    /**
     * Starting selection used by the first requestRank from onCreate: runners, week, average
     * distance.
     */
    private int rankTab = TYPE_RUNNER;
    private int period = PERIOD_WEEK;
    private int mode = MODE_AVERAGE;

    /**
     * Header row type carrying only the two header strings; it is registered to HeaderItemAdapter
     * separately from plain RankData rows.
     */
    public static class HeaderRankItem extends RankData {
        public String tipText;
        public String myRankText;
    }

    /**
     * Static entry point the request callback uses to hand the reply body back to this activity
     * instance.
     */
    public static void refreshRankFromJson(CrewClubRankActivity crewClubRankActivity, String body) {
        crewClubRankActivity.bindRankData(body);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before ButterKnife.bind looks them up, so setContentView comes
        // first.
        setContentView(R.layout.activity_crew_club_rank);
        ButterKnife.bind(this);
        setTitle(R.string.rank_club_crew);
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_rank_menu);
        getToolbar().setOverflowIcon(drawable);

        // Without a club id nothing can be queried, so an error toast is shown and the screen
        // finishes; the return skips adapter setup and the first request.
        this.clubId = CrewState.getMyCrewState().clubid;
        if (TextUtils.isEmpty(this.clubId)) {
            showToast("参数错误");
            finish();
            return;
        }

        rankItems = new ArrayList<>();
        // Rows are dispatched by item class: the header to HeaderItemAdapter, each RankData row to
        // RankItemAdapter.
        adapter = new MultiTypeAdapter()
                .register(HeaderRankItem.class, new CrewClubRankActivity.HeaderItemAdapter())
                .register(RankData.class, new CrewClubRankActivity.RankItemAdapter());
        adapter.setItems(rankItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        requestRank();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crew_club_rank, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence s) {
        if ("查看人均里程".equals(s.toString())) {
            mode = MODE_AVERAGE;
            requestRank();
        } else if ("查看总里程".equals(s.toString())) {
            mode = MODE_TOTAL;
            requestRank();
        }
        return super.onOptionsItemSelected(s);
    }

    private void requestRank() {
        showProgressDialog();
        // Worked example with the start state (runner, week, average): the call sends 1 for
        // average mode, 0 for week, the club id, and false because the tab is not TYPE_CREW. Total
        // mode sends 0 instead, month sends 1.
        CrewRankApi.getClubCrewRank(
                mode == MODE_AVERAGE ? 1 : 0,
                period == PERIOD_WEEK ? 0 : 1,
                clubId,
                rankTab == TYPE_CREW,
                new RankRequestCallback(this) {
                    // Each outcome first closes the dialog opened at the start of requestRank,
                    // then lets the base callback do its own handling of failures and errors.
                    @Override
                    public void onFailure() {
                        CrewClubRankActivity.this.dismissProgressDialog();
                        super.onFailure();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        CrewClubRankActivity.this.dismissProgressDialog();
                        super.onError(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(int errorCode, String msg, JSONObject data) {
                        CrewClubRankActivity.this.dismissProgressDialog();
                        // The JSON object is turned back into text so fastjson can map it onto
                        // CrewModel.
                        String body = data.toString();
                        refreshRankFromJson(CrewClubRankActivity.this, body);
                    }
                }
        );
    }

    private void bindRankData(String body) {
        // Builds the time label used in each row and in the header: the crew tab uses last week or
        // last month, the runner tab this week or this month.
        String timeString = "";
        if (period == PERIOD_WEEK) {
            timeString = ResourceUtils.getString(rankTab == TYPE_CREW ? R.string.last_week : R.string.this_week);
        } else if (period == PERIOD_MONTH) {
            timeString = ResourceUtils.getString(rankTab == TYPE_CREW ? R.string.last_month : R.string.this_month);
        }
        // In average mode English replaces the whole label with Per-capita, dropping the period,
        // while other languages append the member-average text; e.g. runner, week, non-English
        // gives this_week followed by member_average.
        if (mode == MODE_AVERAGE) {
            if (SystemUtils.isEnglishLanguageType()) {
                timeString = "Per-capita";
            } else {
                timeString += ResourceUtils.getString(R.string.member_average);
            }

        }

        // A new list each time, so rows from the previous reply never mix with the new ones.
        rankItems = new ArrayList<>();
        CrewModel crewModel = JSON.parseObject(body, CrewModel.class);
        RankData myRankData = buildRankItems(rankItems, crewModel, timeString);
        // The header is inserted after the rows are built because it needs the own-crew entry
        // found while building them; index 0 keeps it first.
        rankItems.add(0, buildHeaderItem(timeString, myRankData));
        adapter.setItems(rankItems);
        adapter.notifyDataSetChanged();

    }

    /**
     * Turns each crew entry into a RankData row appended to rankItems and returns the user's own
     * crew entry, or null if the reply lacks it. A later match overwrites an earlier one, so the
     * last match is returned.
     */
    private RankData buildRankItems(List<RankData> rankItems, CrewModel crewModel, String timeString) {
        RankData myRankData = null;
        for (CrewModel.Data crewData : crewModel.data) {
            RankData rankData = new RankData();
            // Distance text prefers totaldistance, falls back to avgdistance, and uses 0 when both
            // are empty; a non-numeric value makes Double.valueOf throw.
            rankData.content = ResourceUtils.getFormattedString(R.string._distance_km, timeString, !TextUtils.isEmpty(
                    crewData.totaldistance) ? DistanceFormatter.formatDistance(Double.valueOf(crewData.totaldistance)) : !TextUtils.isEmpty(
                    crewData.avgdistance) ? DistanceFormatter.formatDistance(Double.valueOf(
                    crewData.avgdistance)) : "0");
            rankData.name = crewData.crewname;
            // rank and crewid must parse as integers, otherwise Integer.valueOf throws.
            rankData.rank = Integer.valueOf(crewData.rank);
            rankData.url = crewData.faceurl;
            String city = crewData.city;
            // When city equals province the city is blanked so the place is not printed twice;
            // e.g. province X and city X gives formatAddress(X, empty).
            if (city.equals(crewData.province)) {
                city = "";
            }
            rankData.from = ResourceUtils.getFormattedString(R.string.from, AddressFormatter.formatAddress(crewData.province, city));
            rankData.objectId = Integer.valueOf(crewData.crewid);

            // Own crew is matched against MyInfo here, while RankItemAdapter highlights rows by
            // CrewState.getMyCrewId.
            if (rankData.objectId == MyInfo.getInstance().getMyCrewid()) {
                // Threshold example: rank 150 feeds the header only, while rank 101 still gets a
                // list row as well.
                if (rankData.rank > 101) {
                    myRankData = rankData;
                    // own crew outside the list is only shown in the header
                    continue;
                } else {
                    myRankData = rankData;
                }
            }
            rankItems.add(rankData);
        }
        return myRankData;
    }

    private HeaderRankItem buildHeaderItem(String timeString, RankData myRankData) {
        // modeString holds the all text only in total mode and stays empty in average mode, where
        // the average wording is already part of timeString.
        String modeString = "";
        if (mode == MODE_TOTAL) {
            modeString = ResourceUtils.getString(R.string.all);
        }
        HeaderRankItem headerRankItem = new HeaderRankItem();
        headerRankItem.tipText = ResourceUtils.getString(period == PERIOD_WEEK ? R.string.rank_tips_week : R.string.rank_tips_month);
        // No own-crew entry in the reply leaves the header's own-rank line empty.
        if (myRankData == null) {
            headerRankItem.myRankText = "";
        } else if (SystemUtils.isEnglishLanguageType()) {
            headerRankItem.myRankText = ResourceUtils.getFormattedString(R.string.your_crew_rank, ResourceUtils.getString(R.string.belong_crew), timeString, "", myRankData.rank);
        } else {
            headerRankItem.myRankText = ResourceUtils.getFormattedString(R.string.your_crew_rank, ResourceUtils.getString(R.string.belong_crew), timeString, modeString, myRankData.rank);
        }
        return headerRankItem;
    }

    /**
     * fastjson target for the reply body; every value arrives as a string and buildRankItems
     * converts the ones it reads.
     */
    public static class CrewModel implements Serializable {
        public String mymeter;
        public String lasttime;
        public String count;
        public String myrank;
        public String title;
        public List<Data> data;

        public static class Data implements Serializable {
            public String city;
            public String totalmember;
            public String province;
            public String creattime;
            public String crewname;
            public String crewid;
            public String lastnametime;
            public String avgdistance;
            public String rank;
            public String totaldistance;
            public String displayid;
            public String faceurl;
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_topview_tip)
        public TextView tvTopviewTip;
        @BindView(R.id.tv_myrank_tip)
        public TextView tvMyrankTip;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderItemAdapter extends BaseItemAdapter<HeaderHolder, HeaderRankItem> {
        @Override
        public HeaderHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_rank_header, parent, false);
            HeaderHolder holder = new HeaderHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(HeaderHolder holder, HeaderRankItem data, int position) {
            holder.tvMyrankTip.setText(data.myRankText);
            holder.tvTopviewTip.setText(data.tipText);
        }
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        public SimpleDraweeView icon;
        @BindView(R.id.rank)
        public TextView rank;
        @BindView(R.id.superTip)
        public ImageView superTip;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.from)
        public TextView from;
        @BindView(R.id.content)
        public TextView content;
        @BindView(R.id.tv_boundry)
        public ImageView tvBoundry;
        @BindView(R.id.item_view)
        public RelativeLayout item_view;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class RankItemAdapter extends BaseItemAdapter<RankViewHolder, RankData> {
        @Override
        public RankViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_ranking_normal, parent, false);
            RankViewHolder holder = new RankViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RankViewHolder holder, RankData data, int position) {

            holder.name.setText(data.name);

            holder.from.setText(data.from);

            holder.content.setText(data.content);

            holder.rank.setText(String.valueOf(data.rank));

            ImageLoader.getInstance().displayImage(
                    ImageUrlUtils.appendThumbVersion(data.url, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90")
                    , holder.icon);

            // The icon is reset to 45dp on each bind and shrunk to 32dp below for ranks outside 1
            // to 3, so a recycled small holder grows back for a top-three row.
            ViewGroup.LayoutParams icon_Params = holder.icon.getLayoutParams();
            icon_Params.height = ScreenUtils.dpToPxLegacy(getContext(), 45.0F);
            icon_Params.width = ScreenUtils.dpToPxLegacy(getContext(), 45.0F);

            // Ranks 1, 2 and 3 replace the number with a medal image; other ranks show the number
            // and keep the image slot INVISIBLE, so it still takes up its space in the row.
            if (data.rank == 1) {
                holder.rank.setVisibility(View.GONE);
                holder.superTip.setVisibility(View.VISIBLE);
                holder.superTip.setImageResource(R.drawable.icon_rank_one);
            } else if (data.rank == 2) {
                holder.rank.setVisibility(View.GONE);
                holder.superTip.setVisibility(View.VISIBLE);
                holder.superTip.setImageResource(R.drawable.icon_rank_two);
            } else if (data.rank == 3) {
                holder.rank.setVisibility(View.GONE);
                holder.superTip.setVisibility(View.VISIBLE);
                holder.superTip.setImageResource(R.drawable.icon_rank_three);
            } else {
                holder.rank.setVisibility(View.VISIBLE);
                holder.superTip.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
                params.height = ScreenUtils.dpToPxLegacy(getContext(), 32.0F);
                params.width = ScreenUtils.dpToPxLegacy(getContext(), 32.0F);
            }
            // The layout params were changed in place, so the view is asked to redraw.
            holder.icon.invalidate();
            if (data.objectId == CrewState.getMyCrewId()) {
                holder.name.setTextColor(getContext().getResources().getColor(R.color.green));
            } else {
                holder.name.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));
            }

            // A tap opens the crew route with this row's crewid as a query parameter, then reports
            // the click to the Sensors analytics helper.
            holder.item_view.setOnClickListener(v -> {
                String fromUrl = new UrlParamsBuilder().add("crewid", data.objectId).build();
                GRouter.getInstance().startActivity(v.getContext(), "priradex://crew?" + fromUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @OnClick({R.id.tab_item0, R.id.tab_item1, R.id.layout_crew_rank, R.id.layout_runner_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_item0:
                tabTopWidget.setBackgroundResource(R.drawable.rank_segmented_left);
                period = PERIOD_WEEK;
                requestRank();
                break;
            case R.id.tab_item1:
                tabTopWidget.setBackgroundResource(R.drawable.rank_segmented_right);
                period = PERIOD_MONTH;
                requestRank();
                break;
            case R.id.layout_runner_rank:
                imgBottomLineRunner.setVisibility(View.VISIBLE);
                imgBottomLineCrew.setVisibility(View.GONE);
                tabItem0.setText(ResourceUtils.getString(R.string.rank_this_week));
                tabItem1.setText(ResourceUtils.getString(R.string.rank_this_month));
                rankTab = TYPE_RUNNER;
                tvRunnerRank.setTextColor(PriradexExtention.getAttrColor(this, R.attr.TextPrimary));
                tvCrewRank.setTextColor(PriradexExtention.getAttrColor(this, R.attr.TextSecondary));
                requestRank();
                break;
            case R.id.layout_crew_rank:
                imgBottomLineRunner.setVisibility(View.GONE);
                imgBottomLineCrew.setVisibility(View.VISIBLE);
                tabItem0.setText(ResourceUtils.getString(R.string.last_week));
                tabItem1.setText(ResourceUtils.getString(R.string.last_month));
                rankTab = TYPE_CREW;
                tvRunnerRank.setTextColor(PriradexExtention.getAttrColor(this, R.attr.TextSecondary));
                tvCrewRank.setTextColor(PriradexExtention.getAttrColor(this, R.attr.TextPrimary));
                requestRank();
                break;
            default:
                break;
        }
    }
}
