/*
 * Binds the favourites collection layout to typed view fields. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id in a fixed order. A missing
 * child makes bind throw a NullPointerException naming that id, so the constructor is only reached
 * with every field non-null.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

/**
 * 我的收藏页面视图绑定类
 */
public final class ActivityCollectionBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final Button btnCancelFavorites;

  @NonNull
  public final Button btnCompare;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Held as a plain View, so toolbar-specific calls need a cast by the caller.
   */
  @NonNull
  public final View toolbar;

  private ActivityCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomMenu, @NonNull Button btnCancelFavorites,
      @NonNull Button btnCompare, @NonNull CheckBox cbSelectAll, @NonNull FrameLayout flContainer,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.btnCancelFavorites = btnCancelFavorites;
    this.btnCompare = btnCompare;
    this.cbSelectAll = cbSelectAll;
    this.flContainer = flContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view manually when asked. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id before searching, so a break leaves id holding the
    // first missing view, which the code after the block names in the error.
    missingId: {
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = rootView.findViewById(id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_cancel_favorites;
      Button btnCancelFavorites = rootView.findViewById(id);
      if (btnCancelFavorites == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      Button btnCompare = rootView.findViewById(id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCollectionBinding((ConstraintLayout) rootView, bottomMenu,
          btnCancelFavorites, btnCompare, cbSelectAll, flContainer, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
