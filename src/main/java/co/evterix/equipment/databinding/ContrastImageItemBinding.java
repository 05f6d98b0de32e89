/*
 * Wraps the contrast_image_item layout, exposing its ConstraintLayout root and a single image
 * view. inflate creates the view tree and bind confirms the image is present, so a returned
 * instance always has both references.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class ContrastImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shoeImage;

  private ContrastImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShoeImg) {
    this.rootView = rootView;
    this.shoeImage = ivShoeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContrastImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContrastImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the root's layout params here. Attaching is done
    // separately below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.contrast_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContrastImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_shoe_img;
      ImageView ivShoeImg = rootView.findViewById(id);
      if (ivShoeImg == null) {
        break missingId;
      }

      return new ContrastImageItemBinding((ConstraintLayout) rootView, ivShoeImg);
    }
    // Reached only when the lookup above breaks out; the id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
