/*
 * Shows a track-challenge card for a run: a cover image, the track title, its length and, when the
 * data allows, a list of pace nodes, plus a link to the track's detail screen. The view starts
 * hidden, and setRecord shows it only for a record with a non-zero track id; otherwise it returns
 * without touching any view. The list gets its layout manager at construction and a new
 * TrackPaceAdapter on each qualifying setRecord call.
 */
package co.evterix.app.activity.record.record_data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.track.bean.history.TrackRecordShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.upload.ImageUrlUtils;
import app.util2.ScreenUtils;

import java.text.DecimalFormat;

public class RecordTrackPaceView extends FrameLayout {
    @BindView(R.id.ll_track_pace)
    public ViewGroup llTrackPace;

    @BindView(R.id.rv_track_pace)
    public RecyclerView rvPace;

    @BindView(R.id.tv_track_detail)
    public TextView tv_track_detail;

    @BindView(R.id.iv_record_track)
    public ImageView iv_record_track;

    @BindView(R.id.tv_record_track_name)
    public TextView tv_record_track_name;

    @BindView(R.id.tv_record_track_title)
    public TextView tv_record_track_title;

    @BindView(R.id.tv_record_track_length)
    public TextView tv_record_track_length;

    /**
     * Kept for the Glide load in setRecord; it is the context given to the constructor.
     */
    private Context context;
    private TrackPaceAdapter paceAdapter;

    public RecordTrackPaceView(Context context) {
        this(context, null);
    }

    public RecordTrackPaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTrackPaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_record_track_pace, this);
        this.context = context;
        ButterKnife.bind(this);
        // Stays hidden until setRecord receives a record that has a track id.
        this.setVisibility(GONE);

        initPaceList();
    }

    private void initPaceList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPace.setLayoutManager(linearLayoutManager);
    }

    @SensorsDataInstrumented
    private void openTrackDetail(TrackRecordShare record, View view) {
        // Opens the track detail screen for this record's track id with "RecordDataActivity" as
        // the source label, then reports the click to Sensors analytics.
        GActivityCenter.TrackDetailActivity()
                .track_id(record.getTrackId())
                .fromActivity("RecordDataActivity")
                .start(getContext());

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setRecord(TrackRecordShare record) {
        if (record == null || record.getTrackId() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        // The cover URL goes through ImageUrlUtils.appendThumbVersion with a fixed suffix before
        // loading, and the corners are rounded by 4 dp converted to pixels.
        Glide.with(context).load(ImageUrlUtils.appendThumbVersion(record.getCoverImg(), "!/compress/true/rotate/auto/format/webp/quality/90"))
                .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                .into(iv_record_track);
        // Both labels add fixed words to the same track title: "挑战" (challenge) for the name and
        // "配速" (pace) for the list heading.
        tv_record_track_name.setText(record.getTrackTitle() + "挑战");
        tv_record_track_title.setText(record.getTrackTitle() + "配速");

        DecimalFormat df = new DecimalFormat("0.0");
        // The length in metres is divided by 1000 and shown with one decimal, so 12340 becomes "全长
        // 12.3公里".
        tv_record_track_length.setText("全长 " + df.format(record.getTrackLength() / 1000D) + "公里");

        if (!TextUtils.isEmpty(record.getTurnSpeed())) {
            // TurnSpeed is a comma-separated string and each piece becomes one list entry; fewer
            // than two pieces do not make the section visible.
            String[] nodesName = record.getTurnSpeed().split(",");
            if (nodesName.length >= 2) {
                llTrackPace.setVisibility(VISIBLE);
                paceAdapter = new TrackPaceAdapter(nodesName);
                rvPace.setAdapter(paceAdapter);
            }
        }

        // The click listener is replaced on each call, so it always opens the most recently set
        // record's track.
        tv_track_detail.setOnClickListener(v -> openTrackDetail(record, v));

    }

}
