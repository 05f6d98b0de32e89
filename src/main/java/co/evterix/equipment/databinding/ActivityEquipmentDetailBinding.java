/*
 * Binds the equipment detail layout: a loading widget, the content root, a toolbar with its title,
 * and an error stub. inflate builds the tree and bind resolves children by id in order, throwing a
 * NullPointerException naming the first missing one. contentRoot is not looked up; it is the root
 * view itself.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;
import co.evterix.equipment.widget.CommodityDetailLoading;

/**
 * 装备详情页面视图绑定类
 */
public final class ActivityEquipmentDetailBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommodityDetailLoading loadingView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewStub viewsubError;

  private ActivityEquipmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommodityDetailLoading loadingView, @NonNull ConstraintLayout root,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ViewStub viewsubError) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentRoot = root;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewsubError = viewsubError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view itself afterwards when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_equipment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      CommodityDetailLoading loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // Needs no lookup: the content root is the inflated root, cast here before the remaining
      // children are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewsub_error;
      ViewStub viewsubError = rootView.findViewById(id);
      if (viewsubError == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; rootView and root refer to the same view.
      return new ActivityEquipmentDetailBinding((ConstraintLayout) rootView, loadingView, root,
          toolbar, toolbarTitle, viewsubError);
    }
    // Only a break reaches here; id still holds the failed lookup, whose resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
