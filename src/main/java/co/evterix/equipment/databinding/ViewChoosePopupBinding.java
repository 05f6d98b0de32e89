/*
 * Binds a popup layout whose top view is a LinearLayout holding a RecyclerView with ID
 * rv_choose_sort. The root is exposed twice, through getRoot and popupRoot, and only the
 * RecyclerView is looked up by ID.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class ViewChoosePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; both names refer to the popup's top layout.
   */
  @NonNull
  public final LinearLayout popupRoot;

  @NonNull
  public final RecyclerView chooseSort;

  private ViewChoosePopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPopupRoot,
      @NonNull RecyclerView rvChooseSort) {
    this.rootView = rootView;
    this.popupRoot = llPopupRoot;
    this.chooseSort = rvChooseSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoosePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoosePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoosePopupBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when the RecyclerView is present.
    LinearLayout popupRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_choose_sort;
      RecyclerView chooseSort = rootView.findViewById(id);
      // With only one required child, a message from the missing-view path can only name
      // rv_choose_sort.
      if (chooseSort == null) {
        break missingId;
      }

      return new ViewChoosePopupBinding((LinearLayout) rootView, popupRoot, chooseSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
