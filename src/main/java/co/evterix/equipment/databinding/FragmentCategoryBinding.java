/*
 * Inflates or wraps fragment_category and keeps typed handles to its FrameLayout root, a floating
 * action button, a RecyclerView and a PriradexSwipeLayout. Each inflate overload ends in bind,
 * which checks the three children in turn. If one is missing, bind throws a NullPointerException
 * naming the first id not found, so a binding either holds all three views or is never created.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.equipment.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton topFab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PriradexSwipeLayout swipeLayout;

  /**
   * Private; bind is the only caller, and only after all three lookups succeed.
   */
  private FragmentCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabTop, @NonNull RecyclerView recyclerView,
      @NonNull PriradexSwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.topFab = fabTop;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // params while leaving it detached until addView below.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // If fab_top and recycler_view are found but swipe_layout is not, the break leaves id as
    // R.id.swipe_layout and the throw reports that name.
    missingId: {
      id = R.id.fab_top;
      FloatingActionButton fabTop = rootView.findViewById(id);
      if (fabTop == null) {
        break missingId;
      }

      // This layout uses the recycler_view and swipe_layout ids, not the camel-case recyclerView
      // and swipeLayout ids bound for fragment_browsing_history.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      PriradexSwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentCategoryBinding((FrameLayout) rootView, fabTop, recyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
