/*
 * Binds the goods comparison layout to typed fields: a scan button, a search area and icon, an
 * error layout, two side-by-side lists, a swipe container, a toolbar and a flipper. inflate
 * creates the view tree and bind finds each child by id. Any absent child aborts with a
 * NullPointerException naming it, so a returned binding never holds a null field.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.base.widget.EmptyExceptionLayout;
import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.equipment.R;

/**
 * 商品对比页面视图绑定类
 */
public final class ActivityContrastGoodsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAiScan;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EmptyExceptionLayout errorLayout;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRight;

  @NonNull
  public final PriradexSwipeLayout swipeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFilter;

  private ActivityContrastGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAiScan, @NonNull ConstraintLayout clSearch,
      @NonNull EmptyExceptionLayout errorLayout, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerViewLeft, @NonNull RecyclerView recyclerViewRight,
      @NonNull PriradexSwipeLayout swipeLayout, @NonNull Toolbar toolbar,
      @NonNull ViewFlipper viewFilter) {
    this.rootView = rootView;
    this.btnAiScan = btnAiScan;
    this.clSearch = clSearch;
    this.errorLayout = errorLayout;
    this.ivSearch = ivSearch;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRight = recyclerViewRight;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.viewFilter = viewFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContrastGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContrastGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contrast_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContrastGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If both iv_search and toolbar
    // are absent, the error names iv_search, because it is checked first.
    missingId: {
      id = R.id.btn_ai_scan;
      ImageButton btnAiScan = rootView.findViewById(id);
      if (btnAiScan == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.error_layout;
      EmptyExceptionLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_left;
      RecyclerView recyclerViewLeft = rootView.findViewById(id);
      if (recyclerViewLeft == null) {
        break missingId;
      }

      id = R.id.recycler_view_right;
      RecyclerView recyclerViewRight = rootView.findViewById(id);
      if (recyclerViewRight == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      PriradexSwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_filter;
      ViewFlipper viewFilter = rootView.findViewById(id);
      if (viewFilter == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast at this point.
      return new ActivityContrastGoodsBinding((ConstraintLayout) rootView, btnAiScan, clSearch,
          errorLayout, ivSearch, recyclerViewLeft, recyclerViewRight, swipeLayout, toolbar,
          viewFilter);
    }
    // Only a break reaches here; id still holds the failed lookup, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
