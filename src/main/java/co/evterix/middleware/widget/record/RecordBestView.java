/*
 * Shows a runner's personal bests as two lists of rows, each list a RecyclerView over a
 * BestAdapter, plus half and full marathon counts. The constructor inflates the layout, binds the
 * subviews and wires the adapters to bestItems and fastestItems. bindRecordInfo then clears those
 * same lists, refills each with four rows built from a RecordInfo, and notifies the adapters. Each
 * row is a map under the keys image, tip, time, value, unit, fid, postRunId and type. Tapping a
 * row, after a privacy check, opens that run's record page, but only for the logged-in user's own
 * records.
 */
package co.evterix.middleware.widget.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.domain.RunRecord;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.middleware.R;
import co.evterix.middleware.adapter.BestAdapter;
import co.evterix.record.bean.RecordInfo;

import com.grouter.GRouter;

import app.core.LoginUserHolder;
import app.util2.TimeFormatter;
import app.util2.UrlParamsBuilder;
import app.util2.DistanceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordBestView extends FrameLayout{
    /**
     * Row kinds stored under the "type" key of each row map; bestItems holds the first four,
     * fastestItems the last four.
     */
    private static final int TYPE_LONGEST_DISTANCE=0;//最长距离
    private static final int TYPE_LONGEST_TIME=1;//最长时间
    private static final int TYPE_FASTEST_SPEED=2;//最快速度
    private static final int TYPE_FASTEST_PACE=3;//最快配速
    private static final int TYPE_FASTEST_5KM=4;//5公里最快
    private static final int TYPE_FASTEST_10KM=5;//10公里最快
    private static final int TYPE_FASTEST_HALF_MARATHON=6;//半马最快
    private static final int TYPE_FASTEST_FULL_MARATHON=7;//全马最快

    /**
     * Owner of the shown records, set by bindRecordInfo and compared with the logged-in uid on
     * every row tap.
     */
    public int uid;

    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    @BindView(R.id.ll_best)
    public LinearLayout llBest;

    @BindView(R.id.ll_fastest)
    public LinearLayout llFastest;

    @BindView(R.id.ll_marathon)
    public LinearLayout llMarathon;

    @BindView(R.id.rv_best)
    public RecyclerView rvBest;
    @BindView(R.id.rv_fastest)
    public RecyclerView rvFastest;
    @BindView(R.id.tv_half_marathon_num)
    public TextView tvHalfMarathonNum;
    @BindView(R.id.tv_full_marathon_num)
    public TextView tvFullMarathonNum;
    @BindView(R.id.ll_half_marathon)
    public LinearLayout llHalfMarathon;
    @BindView(R.id.ll_full_marathon)
    public LinearLayout llFullMarathon;

    @BindView(R.id.tv_has_run)
    public TextView tv_has_run;

    private BestAdapter bestAdapter;
    private BestAdapter fastestAdapter;
    /**
     * These list objects are given to the adapters at construction and reused: bindRecordInfo
     * clears and refills them in place rather than assigning new lists.
     */
    private List<Map<String, Object>> bestItems = new ArrayList<>();
    private List<Map<String, Object>> fastestItems = new ArrayList<>();

    public RecordBestView(Context context) {
        this(context, null);
    }

    public RecordBestView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordBestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and ButterKnife binding must come before initRecyclerViews, which dereferences
        // rvBest and rvFastest.
        FrameLayout.inflate(context, R.layout.view_record_year_best, this);
        ButterKnife.bind(this);
        initRecyclerViews(context);
    }

    /**
     * Static accessors used by BestItemClickListener to read the row lists.
     */
    public static List getBestItems(RecordBestView view) {
        return view.bestItems;
    }

    public static List getFastestItems(RecordBestView view) {
        return view.fastestItems;
    }

    private void initRecyclerViews(Context context) {
        rvBest.setLayoutManager(new LinearLayoutManager(context));
        bestAdapter = new BestAdapter(bestItems);
        rvBest.setAdapter(bestAdapter);
        // Index 0 makes the listener read bestItems, index 1 fastestItems.
        bestAdapter.setOnItemClickListener(new BestItemClickListener(0));
        rvFastest.setLayoutManager(new LinearLayoutManager(context));
        fastestAdapter = new BestAdapter(fastestItems);
        rvFastest.setAdapter(fastestAdapter);
        fastestAdapter.setOnItemClickListener(new BestItemClickListener(1));
    }

    /**
     * recordInfo must be non-null, as every row reads from it without a check.
     */
    public void bindRecordInfo(int uid, int gender, RecordInfo recordInfo) {
        Context context = getContext();
        this.uid=uid;
        // Rows from any earlier call are dropped, so binding again replaces rather than appends.
        bestItems.clear();
        fastestItems.clear();

        // Own records get the first-person label; for others, gender 2 picks the "she" string and
        // any other value the "he" string.
        if(uid==LoginUserHolder.getInstance().getUid()){
            tv_has_run.setText(R.string.record_statis_i_have_run);
        }else{
            if (gender == 2) {
                tv_has_run.setText(R.string.record_statis_she_have_run);
            } else {
                tv_has_run.setText(R.string.record_statis_he_have_run);
            }
        }

        Map<String, Object> longestDistanceRow = new HashMap<>();
        longestDistanceRow.put("image", R.drawable.ico_run_distance);
        longestDistanceRow.put("tip", context.getString(R.string.longest_distance_unit));
        double longestDistance = recordInfo.getMeterMax();
        // A zero maximum leaves both the date and the value blank instead of showing a formatted
        // zero.
        longestDistanceRow.put("time", 0.0 == longestDistance ? "" : recordInfo.getmLasttime());
        longestDistanceRow.put("value", 0.0 == longestDistance ? "" : DistanceFormatter.formatDistance(longestDistance));
        longestDistanceRow.put("unit", "");
        // fid and postRunId are stored even when the value is zero, and a zero fid later makes a
        // tap on the row open nothing.
        longestDistanceRow.put("fid", recordInfo.getmFid());
        longestDistanceRow.put("postRunId", recordInfo.getmPostRunId());
        longestDistanceRow.put("type", TYPE_LONGEST_DISTANCE);
        bestItems.add(longestDistanceRow);

        Map<String, Object> longestTimeRow = new HashMap<>();
        longestTimeRow.put("image", R.drawable.icon_run_time);
        longestTimeRow.put("tip", context.getString(R.string.longest_time));
        int longestTime = recordInfo.getSecondMax();
        longestTimeRow.put("time", longestTime == 0 ? "" : recordInfo.getsLasttime());
        longestTimeRow.put("value", longestTime == 0 ? "" : TimeFormatter.formatDuration(longestTime, ""));
        longestTimeRow.put("unit", "");
        longestTimeRow.put("fid", recordInfo.getsFid());
        longestTimeRow.put("postRunId", recordInfo.getsPostRunId());
        longestTimeRow.put("type", TYPE_LONGEST_TIME);
        bestItems.add(longestTimeRow);

        Map<String, Object> fastestSpeedRow = new HashMap<>();
        fastestSpeedRow.put("image", R.drawable.icon_run_speed);
        fastestSpeedRow.put("tip", context.getString(R.string.fastest_speed_unit));
        // A getPaceMax above 9998 counts as no speed; otherwise it is scaled by 3.6, e.g. 3.0
        // gives 10.8, which then formats as the speed value.
        double fastestSpeed = recordInfo.getPaceMax() > 9998 ? 0 : recordInfo.getPaceMax() * 3.6;
        fastestSpeedRow.put("time", 0.0 == fastestSpeed ? "" : recordInfo.getpLasttime());
        fastestSpeedRow.put("value", 0.0 == fastestSpeed ? "" : DistanceFormatter.formatSpeed(fastestSpeed));
        fastestSpeedRow.put("unit", "");
        fastestSpeedRow.put("fid", recordInfo.getpFid());
        fastestSpeedRow.put("postRunId", recordInfo.getpPostRunId());
        fastestSpeedRow.put("type", TYPE_FASTEST_SPEED);
        bestItems.add(fastestSpeedRow);

        Map<String, Object> fastestPaceRow = new HashMap<>();
        fastestPaceRow.put("image", R.drawable.icon_run_speed);
        fastestPaceRow.put("tip", context.getString(R.string.fastest_pace_unit));
        // The pace is 1000 divided by getPaceMax, cut to an int, e.g. 4.0 gives 250; any
        // getPaceMax above 1000 truncates to 0 and blanks the row. Both this row and the speed row
        // take their date, fid and postRunId from the p-prefixed getters.
        int fastestPace = (int) (1000.0 / recordInfo.getPaceMax());
        fastestPaceRow.put("time", fastestPace == 0 ? "" : recordInfo.getpLasttime());
        fastestPaceRow.put("value", fastestPace == 0 ? "" : TimeFormatter.formatPace(fastestPace));
        fastestPaceRow.put("unit", "");
        fastestPaceRow.put("fid", recordInfo.getpFid());
        fastestPaceRow.put("postRunId", recordInfo.getpPostRunId());
        fastestPaceRow.put("type", TYPE_FASTEST_PACE);
        bestItems.add(fastestPaceRow);

        // Only the best list is refreshed here; the fastest list is refreshed once its four rows
        // are in.
        bestAdapter.notifyDataSetChanged();

        Map<String, Object> fastest5kmRow = new HashMap<>();
        fastest5kmRow.put("image", R.drawable.icon_run_time);
        fastest5kmRow.put("tip", context.getString(R.string.fastest_time_5km));
        int fastest5Km = recordInfo.getFiveMax();
        fastest5kmRow.put("time", fastest5Km == 0 ? "" : recordInfo.getfLasttime());
        fastest5kmRow.put("value", fastest5Km == 0 ? "" : TimeFormatter.formatDuration(fastest5Km, ""));
        // Unlike the best rows, an empty fastest row shows the record_empty string in its unit
        // slot.
        fastest5kmRow.put("unit", fastest5Km == 0 ? context.getString(R.string.record_empty) : "");
        fastest5kmRow.put("fid", recordInfo.getfFid());
        fastest5kmRow.put("postRunId", recordInfo.getfPostRunId());
        fastest5kmRow.put("type", TYPE_FASTEST_5KM);
        fastestItems.add(fastest5kmRow);

        Map<String, Object> fastest10kmRow = new HashMap<>();
        fastest10kmRow.put("image", R.drawable.icon_run_time);
        fastest10kmRow.put("tip", context.getString(R.string.fastest_time_10km));
        int fastest10Km = recordInfo.getTenMax();
        fastest10kmRow.put("time", fastest10Km == 0 ? "" : recordInfo.gettLasttime());
        fastest10kmRow.put("value", fastest10Km == 0 ? "" : TimeFormatter.formatDuration(fastest10Km, ""));
        fastest10kmRow.put("unit", fastest10Km == 0 ? context.getString(R.string.record_empty) : "");
        fastest10kmRow.put("fid", recordInfo.gettFid());
        fastest10kmRow.put("postRunId", recordInfo.gettPostRunId());
        fastest10kmRow.put("type", TYPE_FASTEST_10KM);
        fastestItems.add(fastest10kmRow);

        Map<String, Object> fastestHalfMarathonRow = new HashMap<>();
        fastestHalfMarathonRow.put("image", R.drawable.icon_run_time);
        fastestHalfMarathonRow.put("tip", context.getString(R.string.fastest_time_half));
        int fastestHalf = recordInfo.getBanmaMax();
        fastestHalfMarathonRow.put("time", fastestHalf == 0 ? "" : recordInfo.getbLasttime());
        fastestHalfMarathonRow.put("value", fastestHalf == 0 ? "" : TimeFormatter.formatDuration(fastestHalf, ""));
        fastestHalfMarathonRow.put("unit", fastestHalf == 0 ? context.getString(R.string.record_empty) : "");
        fastestHalfMarathonRow.put("fid", recordInfo.getbFid());
        fastestHalfMarathonRow.put("postRunId", recordInfo.getbPostRunId());
        fastestHalfMarathonRow.put("type", TYPE_FASTEST_HALF_MARATHON);
        fastestItems.add(fastestHalfMarathonRow);

        Map<String, Object> fastestFullMarathonRow = new HashMap<>();
        fastestFullMarathonRow.put("image", R.drawable.icon_run_time);
        fastestFullMarathonRow.put("tip", context.getString(R.string.fastest_time_full));
        int fastestFull = recordInfo.getQuanmaMax();
        fastestFullMarathonRow.put("time", fastestFull == 0 ? "" : recordInfo.getqLasttime());
        fastestFullMarathonRow.put("value", fastestFull == 0 ? "" : TimeFormatter.formatDuration(fastestFull, ""));
        fastestFullMarathonRow.put("unit", fastestFull == 0 ? context.getString(R.string.record_empty) : "");
        fastestFullMarathonRow.put("fid", recordInfo.getqFid());
        fastestFullMarathonRow.put("postRunId", recordInfo.getqPostRunId());
        fastestFullMarathonRow.put("type", TYPE_FASTEST_FULL_MARATHON);
        fastestItems.add(fastestFullMarathonRow);

        fastestAdapter.notifyDataSetChanged();
        // Counts are shown as plain integers, including zero.
        tvHalfMarathonNum.setText(String.valueOf(recordInfo.getBanmaCount()));
        tvFullMarathonNum.setText(String.valueOf(recordInfo.getQuanmaCount()));
    }

    public View getBestView() {
        return llBest;
    }

    public View getFastestView() {
        return llFastest;
    }

    public View getMarathonView() {
        return llMarathon;
    }

    /**
     * Turns on llContent's drawing cache and returns it, so the bitmap is the content area as
     * currently drawn; the cache stays enabled after this call.
     */
    public Bitmap getShareBitmap() {
        llContent.setDrawingCacheEnabled(true);
        return llContent.getDrawingCache();
    }

    /**
     * Maps a row tap to the run it belongs to; index picks which list the tapped position refers
     * to.
     */
    public class BestItemClickListener implements BestAdapter.OnItemClickListener {
        private int index;

        public BestItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onItemClick(View view, int p) {
            // The privacy check runs first, so a refused dialog stops the tap before any list is
            // read.
            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(RecordBestView.this.getContext(), "func_run")) {
                return;
            }
            // Returns when the list to be read is empty, so get(position) below has at least one
            // row.
            if (index == 0 && getBestItems(RecordBestView.this) == null || getBestItems(RecordBestView.this).size() == 0) {
                return;
            }
            if (index == 1 && getFastestItems(RecordBestView.this) == null || getFastestItems(RecordBestView.this).size() == 0) {
                return;
            }
            // A negative adapter position is read as the first row.
            int position = p < 0 ? 0 : p;
            // Both values are unboxed from the row map, so bindRecordInfo must have stored them as
            // Integer.
            int fid = (Integer) ((Map) (index == 0 ? getBestItems(RecordBestView.this) : getFastestItems(RecordBestView.this)).get(position)).get("fid");
            int postRunid = (Integer) ((Map) (index == 0 ? getBestItems(RecordBestView.this) : getFastestItems(RecordBestView.this)).get(position)).get("postRunId");
            RunRecord record = new RunRecord();
            record.setFid(fid);
            record.setPostRunId(postRunid);
            // Navigation happens only for a nonzero fid on the logged-in user's own records; when
            // viewing another user, a tap does nothing beyond the privacy check.
            if (record.getFid() != 0 && uid== LoginUserHolder.getInstance().getUid() ) {
                // is_fraud is read from the record built just above, which sets only fid and
                // postRunId, so it carries RunRecord's initial value.
                UrlParamsBuilder builder = new UrlParamsBuilder().put("fid", record.getFid())
                        .put("postRunId", record.getPostRunId())
                        .put("is_fraud", record.getIs_fraud())
                        .put("uid", LoginUserHolder.getInstance().getUid());

                GRouter.getInstance().startActivity(view.getContext(), "priradex://record?" + builder.build());
            }
        }
    }

}
