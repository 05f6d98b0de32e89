/*
 * Binds the dialog_coupon layout: a ConstraintLayout root containing an ImageButton, a nested
 * ConstraintLayout, a LinearLayout, a RecyclerView and six text views. The inflate overloads
 * create the tree and pass it to bind, which resolves ten ids in a fixed order. A returned
 * instance therefore has every field non-null, and any absent id aborts the whole bind with a
 * NullPointerException naming it.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class DialogCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Typed as ConstraintLayout, so the view found for cc_full_coupon must be one, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ccFullCoupon;

  @NonNull
  public final LinearLayout llReceive;

  @NonNull
  public final RecyclerView ryCoupon;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponDate;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Private; bind is the sole caller and passes all ten views only after each lookup succeeds.
   */
  private DialogCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ConstraintLayout ccFullCoupon, @NonNull LinearLayout llReceive,
      @NonNull RecyclerView ryCoupon, @NonNull TextView tvCouponContent,
      @NonNull TextView tvCouponDate, @NonNull TextView tvCouponNum,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvPrice, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ccFullCoupon = ccFullCoupon;
    this.llReceive = llReceive;
    this.ryCoupon = ryCoupon;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponDate = tvCouponDate;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponTitle = tvCouponTitle;
    this.tvPrice = tvPrice;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the view is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    int id;
    // For example, a missing tv_coupon_num leaves id at R.id.tv_coupon_num after six successful
    // lookups. The last three lookups are skipped, and the message names tv_coupon_num.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cc_full_coupon;
      ConstraintLayout ccFullCoupon = rootView.findViewById(id);
      if (ccFullCoupon == null) {
        break missingId;
      }

      id = R.id.ll_receive;
      LinearLayout llReceive = rootView.findViewById(id);
      if (llReceive == null) {
        break missingId;
      }

      id = R.id.ry_coupon;
      RecyclerView ryCoupon = rootView.findViewById(id);
      if (ryCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      TextView tvCouponContent = rootView.findViewById(id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_date;
      TextView tvCouponDate = rootView.findViewById(id);
      if (tvCouponDate == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = rootView.findViewById(id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The cast requires the inflated layout's top element to be a ConstraintLayout; any other
      // root type throws ClassCastException here.
      return new DialogCouponBinding((ConstraintLayout) rootView, btnClose, ccFullCoupon,
          llReceive, ryCoupon, tvCouponContent, tvCouponDate, tvCouponNum, tvCouponTitle, tvPrice,
          tvSymbol);
    }
    // getResourceName converts the failing id into its package:type/entry name so the message
    // identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
