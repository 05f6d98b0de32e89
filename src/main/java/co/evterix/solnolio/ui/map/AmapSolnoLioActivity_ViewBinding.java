/*
 * Connects AmapSolnoLioActivity's view fields to the views with matching ids in its layout, and
 * clears them again through ButterKnife's Unbinder. Construction looks up each view and assigns it
 * straight into the activity's fields; unbind sets the same fields back to null and may run only
 * once.
 */
package co.evterix.solnolio.ui.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.solnolio.R;
import co.evterix.solnolio.widget.RemindSolnoLioView;
import co.evterix.solnolio.widget.SolnoLioRelativeLayout;
import co.evterix.solnolio.widget.SwitcherView;

import com.amap.api.maps.MapView;

public class AmapSolnoLioActivity_ViewBinding implements Unbinder {
  private AmapSolnoLioActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public AmapSolnoLioActivity_ViewBinding(AmapSolnoLioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmapSolnoLioActivity_ViewBinding(AmapSolnoLioActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception when the id is missing or the view has another
    // type; the quoted field name is used in that message.
    target.rl_domain_detail_root = Utils.findRequiredViewAsType(source, R.id.rl_domain_detail_root, "field 'rl_domain_detail_root'", SolnoLioRelativeLayout.class);
    target.bgTopbar = Utils.findRequiredView(source, R.id.v_topbar_bg, "field 'bgTopbar'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview_runplace, "field 'mapView'", MapView.class);
    target.mRemindSolnoLioView = Utils.findRequiredViewAsType(source, R.id.remindrunplaceview_runplace, "field 'mRemindSolnoLioView'", RemindSolnoLioView.class);
    target.imageview_my_location = Utils.findRequiredViewAsType(source, R.id.imageview_my_location, "field 'imageview_my_location'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.switcherView = Utils.findRequiredViewAsType(source, R.id.switcherView, "field 'switcherView'", SwitcherView.class);
    target.flQuestion = Utils.findRequiredViewAsType(source, R.id.fl_solnolio_question, "field 'flQuestion'", FrameLayout.class);
    target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_solnolio_share, "field 'flShare'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // nulling the fields again.
    AmapSolnoLioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_domain_detail_root = null;
    target.bgTopbar = null;
    target.mapView = null;
    target.mRemindSolnoLioView = null;
    target.imageview_my_location = null;
    target.toolbar_title = null;
    target.switcherView = null;
    target.flQuestion = null;
    target.flShare = null;
  }
}
