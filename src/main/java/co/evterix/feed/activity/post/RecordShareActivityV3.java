/*
 * Opens the post editor filled in from a stored run record, chosen by the routed fid and tagged
 * with the routed domain id and name. initViews closes the screen when no record service is
 * registered. It shows a toast and closes when no record matches fid.
 */
package co.evterix.feed.activity.post;

import android.widget.Toast;

import co.evterix.app.domain.RunRecord;

import com.grouter.RouterActivity;
import com.grouter.RouterField;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RecordService;

/**
 * @Description: 跑步记录分享动态
 */
@RouterActivity("record_share_v3")
public class RecordShareActivityV3 extends BasePostFeedActivity {

    @RouterField("fid")
    private int mFid;
    @RouterField("domainId")
    private String domainId;
    @RouterField("domainName")
    private String domainName;

    @Override
    public void initViews() {
        RecordService mProvider = ProviderRegistry.getRecord();
        if (mProvider == null) {
            finish();
            return;
        }
        RunRecord record = mProvider.findRecord(mFid);
        if (record == null) {
            Toast.makeText(this, "跑步记录参数有误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The routed domain values replace the record's own before display and stay null if they
        // were not routed.
        record.setSolnoLioId(domainId);
        record.setSolnoLioName(domainName);
        showRunRecord(record);
    }
}
