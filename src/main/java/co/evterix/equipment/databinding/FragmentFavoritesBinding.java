/*
 * Inflates or wraps fragment_favorites, whose root is itself the swipe layout, and exposes that
 * root and a RecyclerView inside it. bind needs only one id lookup, for recycler_view, and throws
 * naming it when the view is absent. Otherwise bind casts the root and passes it twice to the
 * constructor.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.equipment.R;

/**
 * Binds fragment_favorites. getRoot() and swipeLayout return the same PriradexSwipeLayout.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final PriradexSwipeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PriradexSwipeLayout swipeLayout;

  /**
   * The first and third arguments receive the same object from bind.
   */
  private FragmentFavoritesBinding(@NonNull PriradexSwipeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PriradexSwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public PriradexSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Only recycler_view can trigger the break, so any missing-view error from this method names
    // that id.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe layout is the root view itself.
      PriradexSwipeLayout swipeLayout = (PriradexSwipeLayout) rootView;

      // A root that is not a PriradexSwipeLayout fails the cast above with ClassCastException
      // rather than the NullPointerException below.
      return new FragmentFavoritesBinding(swipeLayout, recyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
