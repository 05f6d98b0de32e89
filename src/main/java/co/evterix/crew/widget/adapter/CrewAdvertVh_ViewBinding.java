/*
 * Sets CrewAdvertVh.mXBanner from the view with id banner, throwing if it is missing or is not an
 * XBanner, and nulls it again on unbind.
 */
package co.evterix.crew.widget.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.stx.xhb.xbanner.XBanner;

public class CrewAdvertVh_ViewBinding implements Unbinder {
  private CrewAdvertVh target;

  @UiThread
  public CrewAdvertVh_ViewBinding(CrewAdvertVh target, View source) {
    this.target = target;

    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mXBanner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the field be cleared right after the check, so a second
    // unbind throws.
    CrewAdvertVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;
  }
}
