/*
 * Gives typed, non-null access to the views of the good-match-description dialog layout. Both
 * inflate overloads create the layout and pass its root to bind. bind looks up each child by id in
 * a fixed order and builds the instance only when all of them exist. The instance holds view
 * references and no other state.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;
import co.evterix.equipment.mvvm.view.GoodBodyDetectionView;
import co.evterix.equipment.mvvm.view.GoodDataDetectionView;
import co.evterix.equipment.mvvm.view.GoodsMatchingDescriptionView;
import co.evterix.equipment.mvvm.view.GoodsShoeDetectionView;

public final class DialogGoodMatchDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the layout root once and passes it twice, so this field is
   * the root seen as the dialog background container.
   */
  @NonNull
  public final FrameLayout flDialogBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView layoutSuccess;

  @NonNull
  public final TextView tvDescriptionMatching;

  @NonNull
  public final Button tvPerfectShoesCard;

  @NonNull
  public final GoodBodyDetectionView viewBodyDetection;

  @NonNull
  public final GoodDataDetectionView viewDataDetection;

  @NonNull
  public final GoodsMatchingDescriptionView viewDescriptionMatching;

  @NonNull
  public final GoodsShoeDetectionView viewShoeDetection;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogGoodMatchDescBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogBg, @NonNull ImageView ivClose,
      @NonNull NestedScrollView layoutSuccess, @NonNull TextView tvDescriptionMatching,
      @NonNull Button tvPerfectShoesCard, @NonNull GoodBodyDetectionView viewBodyDetection,
      @NonNull GoodDataDetectionView viewDataDetection,
      @NonNull GoodsMatchingDescriptionView viewDescriptionMatching,
      @NonNull GoodsShoeDetectionView viewShoeDetection) {
    this.rootView = rootView;
    this.flDialogBg = flDialogBg;
    this.ivClose = ivClose;
    this.layoutSuccess = layoutSuccess;
    this.tvDescriptionMatching = tvDescriptionMatching;
    this.tvPerfectShoesCard = tvPerfectShoesCard;
    this.viewBodyDetection = viewBodyDetection;
    this.viewDataDetection = viewDataDetection;
    this.viewDescriptionMatching = viewDescriptionMatching;
    this.viewShoeDetection = viewShoeDetection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodMatchDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent only supplies layout parameters and may be null.
   */
  @NonNull
  public static DialogGoodMatchDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own root rather than the parent,
    // and that root is the view bind must search; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_good_match_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodMatchDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException
      // before any child lookup runs.
      FrameLayout flDialogBg = (FrameLayout) rootView;

      // The id is stored before each lookup so that after a break it names the view that failed;
      // if ivClose is found but the layout_success lookup returns null, id still holds
      // R.id.layout_success.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_success;
      NestedScrollView layoutSuccess = rootView.findViewById(id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.tv_description_matching;
      TextView tvDescriptionMatching = rootView.findViewById(id);
      if (tvDescriptionMatching == null) {
        break missingId;
      }

      id = R.id.tv_perfect_shoes_card;
      Button tvPerfectShoesCard = rootView.findViewById(id);
      if (tvPerfectShoesCard == null) {
        break missingId;
      }

      id = R.id.view_body_detection;
      GoodBodyDetectionView viewBodyDetection = rootView.findViewById(id);
      if (viewBodyDetection == null) {
        break missingId;
      }

      id = R.id.view_data_detection;
      GoodDataDetectionView viewDataDetection = rootView.findViewById(id);
      if (viewDataDetection == null) {
        break missingId;
      }

      id = R.id.view_description_matching;
      GoodsMatchingDescriptionView viewDescriptionMatching = rootView.findViewById(id);
      if (viewDescriptionMatching == null) {
        break missingId;
      }

      id = R.id.view_shoe_detection;
      GoodsShoeDetectionView viewShoeDetection = rootView.findViewById(id);
      if (viewShoeDetection == null) {
        break missingId;
      }

      // Reached only when all eight child lookups returned non-null views.
      return new DialogGoodMatchDescBinding((FrameLayout) rootView, flDialogBg, ivClose,
          layoutSuccess, tvDescriptionMatching, tvPerfectShoesCard, viewBodyDetection,
          viewDataDetection, viewDescriptionMatching, viewShoeDetection);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a name ending in id/iv_close, for example, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
