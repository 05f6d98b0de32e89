/*
 * Wraps the activity_products_search layout in an object that holds its root and six required
 * child views. Either inflate overload builds the view tree and passes it to bind. Bind looks up
 * each child by id and calls the private constructor only after all six are found, so a returned
 * instance never holds a missing view. If any is absent, bind throws an exception naming the first
 * id it failed to find.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class ActivityProductsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final FrameLayout layoutSearchContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  private ActivityProductsSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull FrameLayout layoutSearchContent, @NonNull Toolbar toolbar,
      @NonNull TextView tvCancel) {
    this.root = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.layoutSearchContent = layoutSearchContent;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityProductsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params. Attaching is done by addView
    // below, so calling with attachToParent true and a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_products_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductsSearchBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_search_content;
      FrameLayout layoutSearchContent = rootView.findViewById(id);
      if (layoutSearchContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Because findViewById is generic, a view with this id that is not an androidx Toolbar
      // throws ClassCastException here instead of taking the missing-id path.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element itself to be a LinearLayout.
      return new ActivityProductsSearchBinding((LinearLayout) rootView, etSearch, ivBack, ivDelete,
          layoutSearchContent, toolbar, tvCancel);
    }
    // getResourceName gives the full resource name, such as one ending in id/tv_cancel when only
    // the last lookup failed, so the message shows a name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
