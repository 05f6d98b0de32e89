/*
 * Binds the collection header layout, a ConstraintLayout root with a count text view and a manage
 * text view. inflate builds the header and passes its root to bind, which finds both views by ID
 * and throws, naming the absent ID, if either is missing. Callers then set text or listeners
 * through the two public fields.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;

public final class CollectionHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvManage;

  private CollectionHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCollectCount, @NonNull TextView tvManage) {
    this.rootView = rootView;
    this.tvCollectCount = tvCollectCount;
    this.tvManage = tvManage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the header root instead of parent, since bind must search the
    // header's own tree.
    View root = inflater.inflate(R.layout.collection_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionHeaderLayoutBinding bind(@NonNull View rootView) {

    int id;
    // Each failed lookup jumps straight to the error path with id still naming that view;
    // tv_collect_count is tried before tv_manage, so if both are absent only the count's ID is
    // reported.
    missingId: {
      id = R.id.tv_collect_count;
      TextView tvCollectCount = rootView.findViewById(id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = rootView.findViewById(id);
      if (tvManage == null) {
        break missingId;
      }

      return new CollectionHeaderLayoutBinding((ConstraintLayout) rootView, tvCollectCount,
          tvManage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
