/*
 * Holds typed references to the tips dialog's views: one ImageButton and seven TextViews under a
 * ConstraintLayout root. inflate creates the dialog_tips tree and passes it to bind. bind looks up
 * all eight children by id and builds the holder with the private constructor. Unlike the two
 * dialog bindings above, the root is not exposed through a separate field and is reachable only
 * through getRoot. Any text or click handling is left to the caller, through the public final
 * fields.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView tvTipsBack;

  @NonNull
  public final TextView tvTipsBackContent;

  @NonNull
  public final TextView tvTipsBrand;

  @NonNull
  public final TextView tvTipsBrandName;

  @NonNull
  public final TextView tvTipsPrice;

  @NonNull
  public final TextView tvTipsPriceContent;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Stores the root plus eight children in field order. Seven parameters are TextViews, so a
   * reordered argument would compile but mix up which text view each field holds.
   */
  private DialogTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull TextView tvTipsBack, @NonNull TextView tvTipsBackContent,
      @NonNull TextView tvTipsBrand, @NonNull TextView tvTipsBrandName,
      @NonNull TextView tvTipsPrice, @NonNull TextView tvTipsPriceContent,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTipsBack = tvTipsBack;
    this.tvTipsBackContent = tvTipsBackContent;
    this.tvTipsBrand = tvTipsBrand;
    this.tvTipsBrandName = tvTipsBrandName;
    this.tvTipsPrice = tvTipsPrice;
    this.tvTipsPriceContent = tvTipsPriceContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done only by addView below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // No cast happens up front here, so a root of the wrong type is not detected until all eight
      // lookups have succeeded.
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_tips_back;
      TextView tvTipsBack = rootView.findViewById(id);
      if (tvTipsBack == null) {
        break missingId;
      }

      id = R.id.tv_tips_back_content;
      TextView tvTipsBackContent = rootView.findViewById(id);
      if (tvTipsBackContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_brand;
      TextView tvTipsBrand = rootView.findViewById(id);
      if (tvTipsBrand == null) {
        break missingId;
      }

      id = R.id.tv_tips_brand_name;
      TextView tvTipsBrandName = rootView.findViewById(id);
      if (tvTipsBrandName == null) {
        break missingId;
      }

      id = R.id.tv_tips_price;
      TextView tvTipsPrice = rootView.findViewById(id);
      if (tvTipsPrice == null) {
        break missingId;
      }

      id = R.id.tv_tips_price_content;
      TextView tvTipsPriceContent = rootView.findViewById(id);
      if (tvTipsPriceContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = rootView.findViewById(id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here. A missing child is therefore reported before
      // a root of the wrong type, which throws ClassCastException at this point.
      return new DialogTipsBinding((ConstraintLayout) rootView, btnClose, tvTipsBack,
          tvTipsBackContent, tvTipsBrand, tvTipsBrandName, tvTipsPrice, tvTipsPriceContent,
          tvTipsTitle);
    }
    // id was set just before the failing lookup. For example, if tv_tips_price alone is absent,
    // five checks pass and the exception names tv_tips_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
