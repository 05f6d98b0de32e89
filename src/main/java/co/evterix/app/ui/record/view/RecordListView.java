package co.evterix.app.ui.record.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import co.evterix.app.bean.HistoryRecordMonthRecord;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.ui.record.RecordHistoryActivity;

import com.grouter.GRouter;

import app.core.LoginUserHolder;
import app.progress.record.adapter.HistoryRecordAdapter;
import app.util2.UrlParamsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The run history's list: a group a month, its runs below it. Tapping a run opens its record page,
 * or, when the history was opened from a chat or a check-in place's form, hands the run back to it;
 * pressing it long deletes it.
 */
public class RecordListView extends ExpandableListView {
    private final HistoryRecordAdapter adapter;

    public RecordListView(Context context) {
        this(context, null);
    }

    public RecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new HistoryRecordAdapter(context, new ArrayList<HistoryRecordMonthRecord>());
        setAdapter(adapter);
        setGroupIndicator(null);
        setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            RunRecord record = (RunRecord) adapter.getChild(groupPosition, childPosition);
            if (getContext() instanceof RecordHistoryActivity && (((RecordHistoryActivity) getContext()).fromConversation
                    || ((RecordHistoryActivity) getContext()).fromSolnoLioEdit)) {
                // Picked for the chat or a check-in place's form: the run goes back as the chat's run plugin reads it.
                Activity history = (Activity) getContext();
                history.setResult(Activity.RESULT_OK, new Intent().setData(Uri.parse("priradex://record?" + new UrlParamsBuilder()
                        .put("fid", record.getFid()).put("meter", record.getMeter()).put("second", record.getSecond())
                        .put("daka", record.getDaka()).put("postRunId", record.getPostRunId()).build())));
                history.finish();
                return true;
            }
            UrlParamsBuilder builder = new UrlParamsBuilder().put("fid", record.getFid())
                    .put("postRunId", record.getPostRunId())
                    .put("is_fraud", record.getIs_fraud())
                    .put("uid", LoginUserHolder.getInstance().getUid());
            GRouter.getInstance().startActivity(getContext(), "priradex://record?" + builder.build());
            return true;
        });
        // A run pressed long asks the history to delete it.
        setOnItemLongClickListener((parent, v, position, id) -> {
            long packed = getExpandableListPosition(position);
            if (getPackedPositionType(packed) != PACKED_POSITION_TYPE_CHILD || !(getContext() instanceof RecordHistoryActivity)) {
                return false;
            }
            int group = getPackedPositionGroup(packed);
            int child = getPackedPositionChild(packed);
            ((RecordHistoryActivity) getContext()).showDeleteConfirm((RunRecord) adapter.getChild(group, child), group, child);
            return true;
        });
    }

    /**
     * Shows the months, the newest first, with the newest month opened.
     */
    public void setData(List<HistoryRecordMonthRecord> monthRecords) {
        adapter.setDatas(monthRecords);
        if (monthRecords.size() > 0) {
            expandGroup(0);
        }
    }
}
