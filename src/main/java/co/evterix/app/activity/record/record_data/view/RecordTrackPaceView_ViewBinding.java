/*
 * Connects a RecordTrackPaceView to its layout. The constructor finds each required id under
 * source, checks its type and stores it in the matching public field, and unbind clears those
 * fields again. No click handlers are attached here, so unbind has only fields to reset. A binder
 * can be unbound once; a second call throws.
 */
package co.evterix.app.activity.record.record_data.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RecordTrackPaceView_ViewBinding implements Unbinder {
    private RecordTrackPaceView target;

    @UiThread
    public RecordTrackPaceView_ViewBinding(RecordTrackPaceView target) {
        // With one argument, the view is both the target and the root that ids are searched in.
        this(target, target);
    }

    @UiThread
    public RecordTrackPaceView_ViewBinding(RecordTrackPaceView target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised if the id is missing or the view has
        // another type.
        target.llTrackPace = Utils.findRequiredViewAsType(source, R.id.ll_track_pace, "field 'llTrackPace'", ViewGroup.class);

        target.rvPace = Utils.findRequiredViewAsType(source, R.id.rv_track_pace, "field 'rvPace'", RecyclerView.class);

        target.tv_track_detail = Utils.findRequiredViewAsType(source, R.id.tv_track_detail, "field 'tv_track_detail'", TextView.class);

        target.iv_record_track = Utils.findRequiredViewAsType(source, R.id.iv_record_track, "field 'iv_record_track'", ImageView.class);

        target.tv_record_track_name = Utils.findRequiredViewAsType(source, R.id.tv_record_track_name, "field 'tv_record_track_name'", TextView.class);

        target.tv_record_track_title = Utils.findRequiredViewAsType(source, R.id.tv_record_track_title, "field 'tv_record_track_title'", TextView.class);

        target.tv_record_track_length = Utils.findRequiredViewAsType(source, R.id.tv_record_track_length, "field 'tv_record_track_length'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RecordTrackPaceView target = this.target;
        // Nulling target before the fields makes a repeated unbind throw rather than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTrackPace = null;
        target.rvPace = null;
        target.tv_track_detail = null;

        target.iv_record_track = null;
        target.tv_record_track_name = null;
        target.tv_record_track_title = null;
        target.tv_record_track_length = null;

    }
}
