/*
 * Attaches a fragment's views, found under a source view, to its fields and routes clicks on the
 * time and distance labels to onShoeTime and onShoeDistance. unbind reverses all of it. The
 * constructor runs first, and unbind may run at most once: a second call finds the target already
 * null and throws. The two clickable views are also kept here so their listeners can be removed
 * later.
 */
package co.evterix.shoe.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.shoe.R;

public class UserShoeListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind clears it first, so a repeated unbind is
   * detected.
   */
  private UserShoeListFragment target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View tvShoeTimeView;

  private View tvShoeDistanceView;

  @UiThread
  public UserShoeListFragment_ViewBinding(final UserShoeListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing under source, and the quoted text names the
    // field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.iv_shoe_record_tip = Utils.findRequiredViewAsType(source, R.id.iv_shoe_record_tip, "field 'iv_shoe_record_tip'", ImageView.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    // One plain View lookup serves three uses: it is cast for the field, gets the listener and is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shoe_time, "field 'tv_shoe_time' and method 'onShoeTime'");
    target.tv_shoe_time = Utils.castView(view, R.id.tv_shoe_time, "field 'tv_shoe_time'", TextView.class);
    tvShoeTimeView = view;
    // The debouncing listener swallows rapid repeat clicks, so one tap does not fire onShoeTime
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoe_distance, "field 'tv_shoe_distance' and method 'onShoeDistance'");
    target.tv_shoe_distance = Utils.castView(view, R.id.tv_shoe_distance, "field 'tv_shoe_distance'", TextView.class);
    tvShoeDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeDistance(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShoeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty_view = null;
    target.iv_shoe_record_tip = null;
    target.ll_desc = null;
    target.tv_shoe_time = null;
    target.tv_shoe_distance = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the released fragment.
    tvShoeTimeView.setOnClickListener(null);
    tvShoeTimeView = null;
    tvShoeDistanceView.setOnClickListener(null);
    tvShoeDistanceView = null;
  }
}
