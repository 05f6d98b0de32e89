/*
 * Wires a style row's views to its MapStyleViewHolder in the ButterKnife binding pattern. The
 * constructor looks up three required views by id, casts them and assigns them to the holder's
 * fields. It also installs a debounced click listener on the row that forwards to onItemClick.
 * unbind clears those fields and the listener, and throws if called twice.
 */
package co.evterix.map.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.map.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MapStyleSelectDialog$MapStylesAdapter$MapStyleViewHolder_ViewBinding implements Unbinder {
  private MapStyleSelectDialog.MapStylesAdapter.MapStyleViewHolder target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View clickView;

  @UiThread
  public MapStyleSelectDialog$MapStylesAdapter$MapStyleViewHolder_ViewBinding(final MapStyleSelectDialog.MapStylesAdapter.MapStyleViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description when the id is missing or the view is of a
    // different type.
    target.ivSatelliteMapType = Utils.findRequiredViewAsType(source, R.id.iv_satellite_map_type, "field 'ivSatelliteMapType'", SimpleDraweeView.class);
    target.tvMapStyleName = Utils.findRequiredViewAsType(source, R.id.tv_map_style_name, "field 'tvMapStyleName'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    clickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, on top of the holder's own 500 ms
    // check.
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
    MapStyleSelectDialog.MapStylesAdapter.MapStyleViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSatelliteMapType = null;
    target.tvMapStyleName = null;
    target.iv_check = null;

    // Detaching the listener drops its reference to the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
