/*
 * Binds EventMatchLiveVh's four view fields by id and routes taps on the row view to onEventClick
 * through a debounced listener. unbind reverses this and nulls the holder reference, so a second
 * unbind throws. Required lookups fail immediately when an id is missing or the view has the wrong
 * type.
 */
package co.evterix.app.view.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class EventMatchLiveVh_ViewBinding implements Unbinder {
    private EventMatchLiveVh holder;
    private View clickedView;

    @UiThread
    public EventMatchLiveVh_ViewBinding(final EventMatchLiveVh target, View source) {
        this.holder = target;
        target.mIvEventRecent = Utils.findRequiredViewAsType(source, R.id.iv_event_recent, "field 'mIvEventRecent'", SimpleDraweeView.class);
        target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'mTvEventName'", TextView.class);
        target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
        target.mTvEventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'mTvEventTime'", TextView.class);
        // The click target is looked up under the itemView id, so the inflated layout must contain
        // a view with that id or construction fails.
        clickedView = Utils.findRequiredView(source, R.id.itemView, "method 'onEventClick'");
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEventClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventMatchLiveVh target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        target.mIvEventRecent = null;
        target.mTvEventName = null;
        target.mTvCityName = null;
        target.mTvEventTime = null;

        // The listener is cleared before the field is nulled, because clickedView is the only
        // reference kept to the view carrying it.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
