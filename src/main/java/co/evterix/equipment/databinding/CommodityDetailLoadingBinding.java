/*
 * Binds the commodity detail loading layout by inflating it straight into a required parent and
 * then binding from that parent. Unlike the other bindings there is no parent-free inflate: the
 * root kept here is the parent itself, and bind searches it for a top FrameLayout and a bottom
 * LinearLayout.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

import java.util.Objects;

public final class CommodityDetailLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final LinearLayout llBottom;

  private CommodityDetailLoadingBinding(@NonNull View rootView, @NonNull FrameLayout flTop,
      @NonNull LinearLayout llBootom) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.llBottom = llBootom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommodityDetailLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent, so bind(parent) finds them
    // inside parent and getRoot later returns parent, not a view from the layout.
    inflater.inflate(R.layout.commodity_detail_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static CommodityDetailLoadingBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ll_bootom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      return new CommodityDetailLoadingBinding(rootView, flTop, llBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
