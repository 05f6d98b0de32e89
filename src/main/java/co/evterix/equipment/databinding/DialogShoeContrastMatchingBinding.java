/*
 * Holds typed references to the views of the shoe contrast-matching dialog. These include four
 * app-specific views from the mvvm.view package, a NestedScrollView, a Button and a close
 * ImageView. inflate builds the dialog_shoe_contrast_matching tree and hands it to bind. bind
 * finds each child by id, then passes the root and all children to the private constructor; it
 * also accepts a tree inflated elsewhere. The root must be a FrameLayout, and flDialogBg points to
 * that same root. The binding configures nothing: callers set content and listeners through the
 * public final fields.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;
import co.evterix.equipment.mvvm.view.ContrastShoeDetectionView;
import co.evterix.equipment.mvvm.view.ShoeBodyDetectionView;
import co.evterix.equipment.mvvm.view.ShoeContrastMatchingView;
import co.evterix.equipment.mvvm.view.ShoeDataDetectionView;

public final class DialogShoeContrastMatchingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDialogBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView layoutSuccess;

  @NonNull
  public final Button tvPerfectShoesCard;

  @NonNull
  public final ShoeBodyDetectionView viewBodyDetection;

  @NonNull
  public final ShoeContrastMatchingView viewContrastMatching;

  @NonNull
  public final ShoeDataDetectionView viewDataDetection;

  @NonNull
  public final ContrastShoeDetectionView viewShoeDetection;

  private DialogShoeContrastMatchingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogBg, @NonNull ImageView ivClose,
      @NonNull NestedScrollView layoutSuccess, @NonNull Button tvPerfectShoesCard,
      @NonNull ShoeBodyDetectionView viewBodyDetection,
      @NonNull ShoeContrastMatchingView viewContrastMatching,
      @NonNull ShoeDataDetectionView viewDataDetection,
      @NonNull ContrastShoeDetectionView viewShoeDetection) {
    this.rootView = rootView;
    this.flDialogBg = flDialogBg;
    this.ivClose = ivClose;
    this.layoutSuccess = layoutSuccess;
    this.tvPerfectShoesCard = tvPerfectShoesCard;
    this.viewBodyDetection = viewBodyDetection;
    this.viewContrastMatching = viewContrastMatching;
    this.viewDataDetection = viewDataDetection;
    this.viewShoeDetection = viewShoeDetection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShoeContrastMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoeContrastMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only by addView after inflation. Passing true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.dialog_shoe_contrast_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoeContrastMatchingBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast fails with ClassCastException before any lookup if the layout root is not a
      // FrameLayout.
      FrameLayout flDialogBg = (FrameLayout) rootView;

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

      id = R.id.tv_perfect_shoes_card;
      Button tvPerfectShoesCard = rootView.findViewById(id);
      if (tvPerfectShoesCard == null) {
        break missingId;
      }

      id = R.id.view_body_detection;
      // findViewById returns the view cast to the declared type. If the layout puts a different
      // class at view_body_detection, this assignment throws ClassCastException rather than taking
      // the missing-view path. The same holds for the three custom views below.
      ShoeBodyDetectionView viewBodyDetection = rootView.findViewById(id);
      if (viewBodyDetection == null) {
        break missingId;
      }

      id = R.id.view_contrast_matching;
      ShoeContrastMatchingView viewContrastMatching = rootView.findViewById(id);
      if (viewContrastMatching == null) {
        break missingId;
      }

      id = R.id.view_data_detection;
      ShoeDataDetectionView viewDataDetection = rootView.findViewById(id);
      if (viewDataDetection == null) {
        break missingId;
      }

      id = R.id.view_shoe_detection;
      ContrastShoeDetectionView viewShoeDetection = rootView.findViewById(id);
      if (viewShoeDetection == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root is cast again and passed
      // both as rootView and as flDialogBg.
      return new DialogShoeContrastMatchingBinding((FrameLayout) rootView, flDialogBg, ivClose,
          layoutSuccess, tvPerfectShoesCard, viewBodyDetection, viewContrastMatching,
          viewDataDetection, viewShoeDetection);
    }
    // id holds the last id tried, which is the one that was null. For example, if
    // view_contrast_matching is absent, the four earlier checks pass and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
