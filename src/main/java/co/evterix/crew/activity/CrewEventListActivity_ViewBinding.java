/*
 * Wires CrewEventListActivity's view fields and its create-button click to views found under a
 * given root, and clears them again in unbind. The constructor fills each field from the source
 * view and attaches a debouncing listener that calls createEvent; unbind nulls the same fields and
 * detaches that listener, and may run only once per binding.
 */
package co.evterix.crew.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.MySwipeRefreshLayout;
import co.evterix.crew.R;

public class CrewEventListActivity_ViewBinding implements Unbinder {
  private CrewEventListActivity target;

  /**
   * Kept so unbind can remove the click listener attached to it.
   */
  private View createEventView;

  @UiThread
  public CrewEventListActivity_ViewBinding(CrewEventListActivity target) {
    // With only the activity given, the window's decor view is the search root, so every bound id
    // must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewEventListActivity_ViewBinding(final CrewEventListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.tv_crew_event_list_no_data_tip = Utils.findRequiredViewAsType(source, R.id.tv_crew_event_list_no_data_tip, "field 'tv_crew_event_list_no_data_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_app_event, "field 'btn_create_app_event' and method 'createEvent'");
    target.btn_create_app_event = Utils.castView(view, R.id.btn_create_app_event, "field 'btn_create_app_event'", TextView.class);
    createEventView = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst of taps opens the create
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewEventListActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.view_empty = null;
    target.tv_crew_event_list_no_data_tip = null;
    target.btn_create_app_event = null;

    // Removing the listener drops the view's reference back to the activity.
    createEventView.setOnClickListener(null);
    createEventView = null;
  }
}
