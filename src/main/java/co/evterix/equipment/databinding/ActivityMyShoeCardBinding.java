/*
 * Binds the shoe card list layout, whose only required child is a RecyclerView. bind finds it by
 * id under a LinearLayout root; if it is absent, bind throws a NullPointerException naming the id.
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

/**
 * 我的鞋卡页面视图绑定类
 */
public final class ActivityMyShoeCardBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMyShoeCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyShoeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyShoeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view itself only when asked, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_my_shoe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyShoeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single lookup; if it fails, the break routes to the error below with this id.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityMyShoeCardBinding((LinearLayout) rootView, recyclerView);
    }
    // Reached only when the list view is missing; the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
