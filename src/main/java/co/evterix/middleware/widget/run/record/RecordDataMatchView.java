/*
 * Shows the race attached to a run record as a tappable row, and opens that runner's race-live
 * page when it is tapped. setRecord stores the record and decides visibility: the row hides when
 * the record's race id is 0, or when the record is private and belongs to someone other than the
 * logged-in user. The click handler and setScreenShotMode both read the stored runRecord, so
 * setRecord has to be called before either one. Screenshot mode hides the report label and, for a
 * private record, the whole row, and it remembers in hiddenForScreenshot whether the row must come
 * back when the mode ends.
 */
package co.evterix.middleware.widget.run.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import com.grouter.GRouter;

import app.core.LoginUserHolder;
import app.util2.FeatureChecker;

public class RecordDataMatchView extends FrameLayout {
    @BindView(R2.id.tv_match_name)
    public TextView tv_match_name;
    @BindView(R2.id.tv_show_report)
    public TextView tv_show_report;

    public RunRecord runRecord;
    /**
     * True only while screenshot mode has hidden a row that was visible, so leaving the mode
     * restores only what it hid and never a row that setRecord hid.
     */
    public boolean hiddenForScreenshot;

    public RecordDataMatchView(@NonNull Context context) {
        this(context, null);
    }

    public RecordDataMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDataMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this FrameLayout before bind, so the bound text views
        // already exist when they are looked up.
        inflate(context, R.layout.view_record_data_match, this);
        ButterKnife.bind(this);
    }


    @OnClick(R2.id.itemView)
    public void onMatchClick(View view){
        int uid = runRecord.getUid();
        String url;
        if (FeatureChecker.isTestEnvironment()){
            url = "https://activity-test.runapp.example";
        }else{
            url = "https://activity.runapp.example";
        }
        // For example, uid 42 and race id 7 append /activity/racelive/person/42?raceId=7&self=1 to
        // the host chosen above.
        url = url + "/activity/racelive/person/"+uid+"?raceId="+runRecord.getMatchid()+"&self=1";
        AnalyticsManager.appClick("跑步详情页-赛事实况", String.valueOf(runRecord.getMatchid()), runRecord.getMatchname(), 0, url);
        GRouter.getInstance().startActivity(view.getContext(), url);
    }

    public void setRecord(RunRecord record) {
        this.runRecord = record;
        // A race id of 0 hides the row, but the record is stored first so that setScreenShotMode
        // can still read it.
        if (record.getMatchid() == 0) {
            setVisibility(View.GONE);
            return;
        }

        //私密记录的实况仅本人可见
        if (record.isPrivate() && record.getUid() != LoginUserHolder.getInstance().getUid()) {
            setVisibility(View.GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        tv_match_name.setText(record.getMatchname());
    }

    public void setScreenShotMode(boolean isScreenShoot) {
        if (isScreenShoot) {
            tv_show_report.setVisibility(GONE);
            // Only a row that is currently visible gets hidden and flagged, so a row that
            // setRecord already hid stays hidden when the mode is turned off.
            if (getVisibility() == VISIBLE && runRecord.isPrivate()) {
                setVisibility(GONE);
                hiddenForScreenshot = true;
            } else {
                hiddenForScreenshot = false;
            }
        } else {
            tv_show_report.setVisibility(VISIBLE);
            if (hiddenForScreenshot) {
                setVisibility(VISIBLE);
                hiddenForScreenshot = false;
            }
        }
    }
}
