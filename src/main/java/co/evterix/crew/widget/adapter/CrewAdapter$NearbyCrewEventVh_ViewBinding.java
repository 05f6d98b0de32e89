/*
 * Connects a NearbyCrewEventVh to the views of its row. The constructor looks up each child by id,
 * assigns it to the matching public field, and sends taps on the itemView child to onItemClick
 * through a debouncing listener that drops rapid repeat taps. unbind reverses all of this and may
 * run only once per binding.
 */
package co.evterix.crew.widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CrewAdapter$NearbyCrewEventVh_ViewBinding implements Unbinder {
  private CrewAdapter.NearbyCrewEventVh target;

  private View clickView;

  @UiThread
  public CrewAdapter$NearbyCrewEventVh_ViewBinding(final CrewAdapter.NearbyCrewEventVh target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is missing or the view has a
    // different type, so the row layout must contain all of these ids with these view types.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
    target.iv_crew_certificate = Utils.findRequiredViewAsType(source, R.id.iv_crew_certificate, "field 'iv_crew_certificate'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // The iv_v_icon field is filled from the view with id iv_discover_crew_icon, so here the field
    // name and the id name differ.
    target.iv_v_icon = Utils.findRequiredViewAsType(source, R.id.iv_discover_crew_icon, "field 'iv_v_icon'", ImageView.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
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
    // Copies target into a local and clears the field before the views are nulled, so a second
    // call sees null and throws instead of clearing twice.
    CrewAdapter.NearbyCrewEventVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.iv_crew_certificate = null;
    target.tv_name = null;
    target.tv_location = null;
    target.tv_remark = null;
    target.iv_v_icon = null;
    target.bottom_line = null;
    target.tv_recommend = null;
    target.ll_desc = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
