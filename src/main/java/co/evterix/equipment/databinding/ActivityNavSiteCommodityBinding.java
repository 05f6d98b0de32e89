/*
 * Binds the commodity page layout, a LinearLayout root holding one required frame container.
 * inflate creates the tree and bind resolves the container by id. A missing container makes bind
 * throw a NullPointerException naming the id instead of returning a partial binding.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

/**
 * 商品页面视图绑定类
 */
public final class ActivityNavSiteCommodityBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActivityNavSiteCommodityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavSiteCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavSiteCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_nav_site_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavSiteCommodityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup; on a miss the break sends control to the error path with this
      // id.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      return new ActivityNavSiteCommodityBinding((LinearLayout) rootView, flContainer);
    }
    // Only reached when the container is missing; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
