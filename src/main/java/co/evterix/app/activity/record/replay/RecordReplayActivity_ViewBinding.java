/*
 * Connects RecordReplayActivity to its layout by looking up the map, header, statistics and
 * control views by id into the activity's fields. It also attaches click handlers to five image
 * views that call back into the activity. Those five clickable views are kept in this binding's
 * own fields, so unbind can still detach their listeners after clearing the activity's references.
 * Binding happens once in a constructor, and unbind may follow only once.
 */
package co.evterix.app.activity.record.replay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.TrackRouteLayout;
import co.evterix.map.widget.MultiMapView;

import com.facebook.drawee.view.SimpleDraweeView;

public class RecordReplayActivity_ViewBinding implements Unbinder {
    private RecordReplayActivity target;

    /**
     * Held only for unbind: the activity's copies are nulled first, so these are the remaining way
     * to reach the views whose listeners must be removed.
     */
    private View backView;
    private View modeView;
    private View recordView;
    private View playView;
    private View changeView;

    @UiThread
    public RecordReplayActivity_ViewBinding(RecordReplayActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordReplayActivity_ViewBinding(final RecordReplayActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the requested
        // class. The quoted text names the field in that error.
        target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MultiMapView.class);
        target.iv_replay_logo = Utils.findRequiredViewAsType(source, R.id.iv_replay_logo, "field 'iv_replay_logo'", ImageView.class);
        target.iv_replay_avatar = Utils.findRequiredViewAsType(source, R.id.iv_replay_avatar, "field 'iv_replay_avatar'", SimpleDraweeView.class);
        target.tv_replay_name = Utils.findRequiredViewAsType(source, R.id.tv_replay_name, "field 'tv_replay_name'", TextView.class);
        target.tv_replay_date = Utils.findRequiredViewAsType(source, R.id.tv_replay_date, "field 'tv_replay_date'", TextView.class);
        target.tv_replay_dis = Utils.findRequiredViewAsType(source, R.id.tv_replay_dis, "field 'tv_replay_dis'", TextView.class);
        target.tv_replay_km = Utils.findRequiredViewAsType(source, R.id.tv_replay_km, "field 'tv_replay_km'", TextView.class);
        target.ll_replay_complete_data = Utils.findRequiredViewAsType(source, R.id.ll_replay_complete_data, "field 'll_replay_complete_data'", LinearLayout.class);
        target.iv_replay_time = Utils.findRequiredViewAsType(source, R.id.iv_replay_time, "field 'iv_replay_time'", ImageView.class);
        target.tv_replay_time = Utils.findRequiredViewAsType(source, R.id.tv_replay_time, "field 'tv_replay_time'", TextView.class);
        target.iv_replay_pace = Utils.findRequiredViewAsType(source, R.id.iv_replay_pace, "field 'iv_replay_pace'", ImageView.class);
        target.tv_replay_pace = Utils.findRequiredViewAsType(source, R.id.tv_replay_pace, "field 'tv_replay_pace'", TextView.class);
        target.iv_replay_calorie = Utils.findRequiredViewAsType(source, R.id.iv_replay_calorie, "field 'iv_replay_calorie'", ImageView.class);
        target.tv_replay_calorie = Utils.findRequiredViewAsType(source, R.id.tv_replay_calorie, "field 'tv_replay_calorie'", TextView.class);
        target.fl_replay_cover = Utils.findRequiredViewAsType(source, R.id.fl_replay_cover, "field 'fl_replay_cover'", FrameLayout.class);
        View view;
        // Each clickable view is fetched once as a plain View and then cast, so the same object
        // gets both the field assignment and the listener. The description also names the handler
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_replay_back, "field 'iv_replay_back' and method 'onBackClick'");
        target.iv_replay_back = Utils.castView(view, R.id.iv_replay_back, "field 'iv_replay_back'", ImageView.class);
        backView = view;
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap runs
        // onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // Same find, cast, store and listen sequence as above, here routing taps to onModeClick.
        view = Utils.findRequiredView(source, R.id.iv_replay_mode, "field 'iv_replay_mode' and method 'onModeClick'");
        target.iv_replay_mode = Utils.castView(view, R.id.iv_replay_mode, "field 'iv_replay_mode'", ImageView.class);
        modeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_replay_record, "field 'iv_replay_record' and method 'onRecordClick'");
        target.iv_replay_record = Utils.castView(view, R.id.iv_replay_record, "field 'iv_replay_record'", ImageView.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_replay_play, "field 'iv_replay_play' and method 'onPlayClick'");
        target.iv_replay_play = Utils.castView(view, R.id.iv_replay_play, "field 'iv_replay_play'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayClick();
            }
        });
        // The last clickable view calls onChangeRecord. Its reference is stored in changeView so
        // unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.iv_replay_change, "field 'iv_replay_change' and method 'onChangeRecord'");
        target.iv_replay_change = Utils.castView(view, R.id.iv_replay_change, "field 'iv_replay_change'", ImageView.class);
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeRecord();
            }
        });
        // Lookup order has no effect, because each call searches source independently.
        target.track_route_view = Utils.findRequiredViewAsType(source, R.id.track_route_view, "field 'track_route_view'", TrackRouteLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local before clearing the field lets the nulling below still reach
        // the activity. A second call finds this.target null and throws.
        RecordReplayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity holds no references to the bound views.
        target.map_view = null;
        target.iv_replay_logo = null;
        target.iv_replay_avatar = null;
        target.tv_replay_name = null;
        target.tv_replay_date = null;
        target.tv_replay_dis = null;
        target.tv_replay_km = null;
        target.ll_replay_complete_data = null;
        target.iv_replay_time = null;
        target.tv_replay_time = null;
        target.iv_replay_pace = null;
        target.tv_replay_pace = null;
        target.iv_replay_calorie = null;
        target.tv_replay_calorie = null;
        target.fl_replay_cover = null;
        target.iv_replay_back = null;
        target.iv_replay_mode = null;
        target.iv_replay_record = null;
        target.iv_replay_play = null;
        target.iv_replay_change = null;
        target.track_route_view = null;

        // Each anonymous listener captures target, so removing the listeners stops a view that
        // outlives the binding from calling into the activity.
        backView.setOnClickListener(null);
        backView = null;
        modeView.setOnClickListener(null);
        modeView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        playView.setOnClickListener(null);
        playView = null;
        changeView.setOnClickListener(null);
        changeView = null;
    }
}
