/*
 * Binds the race card holder's four view fields from its item view and sends clicks on the
 * itemView id to the holder's onItemClick through a debouncing listener. unbind undoes this once:
 * it nulls the fields and detaches the listener. After that the binding is spent, and a second
 * call throws.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeDiscoverRacesAdapter$VH_ViewBinding implements Unbinder {
  private HomeDiscoverRacesAdapter.VH target;

  /**
   * Kept only so unbind can detach the click listener installed in the constructor.
   */
  private View itemClickView;

  @UiThread
  public HomeDiscoverRacesAdapter$VH_ViewBinding(final HomeDiscoverRacesAdapter.VH target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the layout lacks the id or holds a different
    // view type, so the layout and the field types must match.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemClickView = view;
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
    HomeDiscoverRacesAdapter.VH target = this.target;
    // Because target is cleared on the first call, this check turns any repeat unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_title = null;
    target.tv_location = null;
    target.tv_date = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
