/*
 * Binds one comment row in a commodity detail list: inflate builds the row, a LinearLayout root,
 * and bind collects a RecyclerView for images, the avatar view, three text views and the root
 * itself into final fields. All looked-up views are required, and the first missing one aborts
 * with its resource name. The root appears twice, as the private rootView returned by getRoot and
 * as the public itemView field.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.equipment.R;

public final class CommodityDetailCommentAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView imageItemView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final VipUserHeadViewV2 ivAvatar;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvShoeCommentName;

  private CommodityDetailCommentAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView imageItemView, @NonNull LinearLayout itemView,
      @NonNull VipUserHeadViewV2 ivAvatar, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvShoeCommentName) {
    this.rootView = rootView;
    this.imageItemView = imageItemView;
    this.itemView = itemView;
    this.ivAvatar = ivAvatar;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentTitle = tvCommentTitle;
    this.tvShoeCommentName = tvShoeCommentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommodityDetailCommentAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommodityDetailCommentAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root, which bind needs, and leaves attaching to the
    // addView below.
    View root = inflater.inflate(R.layout.commodity_detail_comment_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommodityDetailCommentAdapterItemBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.imageItemView;
      RecyclerView imageItemView = rootView.findViewById(id);
      if (imageItemView == null) {
        break missingId;
      }

      // itemView is the root cast to LinearLayout, not a child lookup, so it has no null check and
      // can never trigger the missing-ID path; a root of another type throws ClassCastException
      // here.
      LinearLayout itemView = (LinearLayout) rootView;

      // ivAvatar must be the project's VipUserHeadViewV2; id is updated first so a failure below
      // names iv_avatar.
      id = R.id.iv_avatar;
      VipUserHeadViewV2 ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = rootView.findViewById(id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_shoe_comment_name;
      TextView tvShoeCommentName = rootView.findViewById(id);
      if (tvShoeCommentName == null) {
        break missingId;
      }

      // rootView and itemView both refer to the same LinearLayout, so changes made through either
      // affect the one row.
      return new CommodityDetailCommentAdapterItemBinding((LinearLayout) rootView, imageItemView,
          itemView, ivAvatar, tvCommentContent, tvCommentTitle, tvShoeCommentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
