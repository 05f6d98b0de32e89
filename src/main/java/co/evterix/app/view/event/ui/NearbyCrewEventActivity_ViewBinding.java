/*
 * Binds NearbyCrewEventActivity to its layout. The constructor stores the city label in
 * tv_city_name and routes clicks on the switch-city row to onSwitchCity. unbind clears both and
 * throws if it is run twice.
 */
package co.evterix.app.view.event.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class NearbyCrewEventActivity_ViewBinding implements Unbinder {
  private NearbyCrewEventActivity target;

  /**
   * Held only so that unbind can detach the click listener from the switch-city row.
   */
  private View viewSwitchCity;

  @UiThread
  public NearbyCrewEventActivity_ViewBinding(NearbyCrewEventActivity target) {
    // An activity is bound against its window's decor view, which contains the content layout, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyCrewEventActivity_ViewBinding(final NearbyCrewEventActivity target, View source) {
    this.target = target;

    View view;
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_switch_city, "method 'onSwitchCity'");
    viewSwitchCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchCity(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyCrewEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city_name = null;

    viewSwitchCity.setOnClickListener(null);
    viewSwitchCity = null;
  }
}
