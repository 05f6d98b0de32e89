/*
 * Binds EventMarathonRecommendVh's eight view fields by id and connects the card's root view to
 * onMarathonClick through a debounced listener. unbind nulls those fields, removes the listener
 * and drops the holder reference, so it can succeed only once per binding. Each required lookup
 * fails immediately when the id is absent or the view has an unexpected type.
 */
package co.evterix.app.view.adapter.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class EventMarathonRecommendVh_ViewBinding implements Unbinder {
    private EventMarathonRecommendVh holder;
    private View clickedView;

    @UiThread
    public EventMarathonRecommendVh_ViewBinding(final EventMarathonRecommendVh target, View source) {
        this.holder = target;
        target.ivEvent = Utils.findRequiredViewAsType(source, R.id.iv_event, "field 'ivEvent'", SimpleDraweeView.class);
        target.ivEventStyle = Utils.findRequiredViewAsType(source, R.id.iv_event_style, "field 'ivEventStyle'", ImageView.class);
        target.tvEventEnd = Utils.findRequiredViewAsType(source, R.id.tv_event_end, "field 'tvEventEnd'", TextView.class);
        target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
        target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvEventTime'", TextView.class);
        target.tvEventHot = Utils.findRequiredViewAsType(source, R.id.tv_event_hot, "field 'tvEventHot'", TextView.class);
        target.tvEventAd = Utils.findRequiredViewAsType(source, R.id.tv_event_ad, "field 'tvEventAd'", TextView.class);
        // shadowView is fetched as a plain View, matching the holder's View-typed field, so no
        // type check is applied.
        target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
        clickedView = Utils.findRequiredView(source, R.id.itemView, "method 'onMarathonClick'");
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMarathonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventMarathonRecommendVh target = this.holder;
        if (target == null) {
            // holder is nulled right after this check, so a second unbind throws here before
            // reaching clickedView.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        target.ivEvent = null;
        target.ivEventStyle = null;
        target.tvEventEnd = null;
        target.tvEventTitle = null;
        target.tvEventTime = null;
        target.tvEventHot = null;
        target.tvEventAd = null;
        target.shadowView = null;

        // Removing the listener drops the anonymous listener's capture of target, so the view no
        // longer keeps the holder reachable.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
