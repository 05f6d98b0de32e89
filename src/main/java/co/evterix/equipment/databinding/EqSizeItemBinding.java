/*
 * Inflates or wraps the eq_size_item view and exposes its LinearLayout root plus two TextViews for
 * price and size. The inflate overloads hand the new view to bind, which finds both text views by
 * id and throws naming the first one that is absent. selectSizeLayout is not a separate child but
 * the root view itself.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class EqSizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectSizeLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView sizeText;

  /**
   * The parameters keep names derived from the layout ids; each is stored in the public field that
   * takes the same position.
   */
  private EqSizeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSelectSize,
      @NonNull TextView tvSelectPrice, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.selectSizeLayout = llSelectSize;
    this.priceText = tvSelectPrice;
    this.sizeText = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.eq_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqSizeItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    missingId: {
      // No id lookup happens here, because the root is taken as selectSizeLayout. It and getRoot()
      // therefore refer to one object, and a root that is not a LinearLayout fails this cast.
      LinearLayout llSelectSize = (LinearLayout) rootView;

      // Price is checked before size, so if both are missing the error reports tv_select_price.
      id = R.id.tv_select_price;
      TextView tvSelectPrice = rootView.findViewById(id);
      if (tvSelectPrice == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      return new EqSizeItemBinding((LinearLayout) rootView, llSelectSize, tvSelectPrice, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
