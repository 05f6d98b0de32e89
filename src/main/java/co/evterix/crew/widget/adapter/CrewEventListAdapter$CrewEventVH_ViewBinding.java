/*
 * Links a CrewEventVH to its row views. The constructor assigns each public view field from its id
 * and requires that view to exist with the stated type. It also sends taps on the itemView child
 * to onItemClick through a debouncing listener that drops rapid repeat taps. unbind clears the
 * same fields and the listener, and only once.
 */
package co.evterix.crew.widget.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CrewEventListAdapter$CrewEventVH_ViewBinding implements Unbinder {
  private CrewEventListAdapter.CrewEventVH target;

  private View clickView;

  @UiThread
  public CrewEventListAdapter$CrewEventVH_ViewBinding(final CrewEventListAdapter.CrewEventVH target,
      View source) {
    this.target = target;

    View view;
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_event_status = Utils.findRequiredViewAsType(source, R.id.tv_event_status, "field 'tv_event_status'", TextView.class);
    target.tv_sponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tv_sponsor'", TextView.class);
    // view_event_status is looked up as a plain View, so a view of any type with that id is
    // accepted.
    target.view_event_status = Utils.findRequiredView(source, R.id.view_event_status, "field 'view_event_status'");
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a repeated unbind finds null and throws.
    CrewEventListAdapter.CrewEventVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_event_status = null;
    target.tv_sponsor = null;
    target.view_event_status = null;

    // Removing the listener drops the closure's reference to the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
