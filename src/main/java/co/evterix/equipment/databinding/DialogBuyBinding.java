/*
 * Binds the dialog_buy layout: a ConstraintLayout root with a LinearLayout, an ImageView, a
 * RecyclerView, two text views and a plain View. Callers inflate it standalone or under a parent,
 * and every path ends in bind. bind confirms all six ids resolve before building the instance, and
 * otherwise throws naming the first one absent.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class DialogBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayout, so the view with id img_close must be a LinearLayout, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout imgClose;

  @NonNull
  public final ImageView imgSelectColorSize;

  @NonNull
  public final RecyclerView ryBuy;

  @NonNull
  public final TextView tvSelectSizeColor;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final View viewBg;

  /**
   * Private; only bind calls it, after every argument has been found.
   */
  private DialogBuyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout imgClose,
      @NonNull ImageView imgSelectColorSize, @NonNull RecyclerView ryBuy,
      @NonNull TextView tvSelectSizeColor, @NonNull TextView tvSelectTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgSelectColorSize = imgSelectColorSize;
    this.ryBuy = ryBuy;
    this.tvSelectSizeColor = tvSelectSizeColor;
    this.tvSelectTitle = tvSelectTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is unattached and the
    // caller adds it wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, and attaching happens only through addView below.
    // So attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If ry_buy is absent, img_close and img_select_color_size
    // were found but are discarded, and the message names ry_buy.
    missingId: {
      id = R.id.img_close;
      LinearLayout imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_select_color_size;
      ImageView imgSelectColorSize = rootView.findViewById(id);
      if (imgSelectColorSize == null) {
        break missingId;
      }

      id = R.id.ry_buy;
      RecyclerView ryBuy = rootView.findViewById(id);
      if (ryBuy == null) {
        break missingId;
      }

      id = R.id.tv_select_size_color;
      TextView tvSelectSizeColor = rootView.findViewById(id);
      if (tvSelectSizeColor == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogBuyBinding((ConstraintLayout) rootView, imgClose, imgSelectColorSize, ryBuy,
          tvSelectSizeColor, tvSelectTitle, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
