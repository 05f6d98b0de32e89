/*
 * Binds one collection list item whose root is an EasySwipeMenuLayout: inflate builds the item,
 * and bind resolves its twenty child views into final public fields. These are delete and share
 * buttons, a checkbox, the content, left, right and llMatch containers, a cover image, a rating
 * bar, a tag flow layout and ten text views. bind checks them one at a time in a fixed order and
 * throws on the first absent ID, so a returned binding always has every field set. getRoot returns
 * the swipe layout with its own type so callers can use its API without a cast.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.base.widget.TagFlowLayout;
import co.evterix.base.widget.swipe.EasySwipeMenuLayout;
import co.evterix.equipment.R;

public final class CollectionAdapterItemBinding implements ViewBinding {
  /**
   * Kept as the swipe layout type so getRoot can expose it without a cast; bind casts the given
   * root to it.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final FrameLayout left;

  @NonNull
  public final ConstraintLayout llMatch;

  @NonNull
  public final RatingBar rbScore;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvHeadCount;

  @NonNull
  public final TextView tvInvalidation;

  @NonNull
  public final TextView tvMatchSource;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRankLabel;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private CollectionAdapterItemBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnShare, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout content, @NonNull ImageView ivCover, @NonNull FrameLayout left,
      @NonNull ConstraintLayout llMatch, @NonNull RatingBar rbScore, @NonNull LinearLayout right,
      @NonNull TagFlowLayout tagLayout, @NonNull TextView tvCommentCount,
      @NonNull TextView tvHeadCount, @NonNull TextView tvInvalidation,
      @NonNull TextView tvMatchSource, @NonNull TextView tvPercent, @NonNull TextView tvPrice,
      @NonNull TextView tvRankLabel, @NonNull TextView tvSource, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.checkbox = checkbox;
    this.content = content;
    this.ivCover = ivCover;
    this.left = left;
    this.llMatch = llMatch;
    this.rbScore = rbScore;
    this.right = right;
    this.tagLayout = tagLayout;
    this.tvCommentCount = tvCommentCount;
    this.tvHeadCount = tvHeadCount;
    this.tvInvalidation = tvInvalidation;
    this.tvMatchSource = tvMatchSource;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvRankLabel = tvRankLabel;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the item root rather than parent; bind needs that
    // root, and the addView below handles attaching when asked.
    View root = inflater.inflate(R.layout.collection_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionAdapterItemBinding bind(@NonNull View rootView) {

    // id is reassigned before every lookup, so it always names the view being sought, and a break
    // leaves it pointing at the one that failed. Example: with btn_delete and btn_share present
    // but checkbox absent, the third check breaks and the message names checkbox.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // left and right are assigned as FrameLayout and LinearLayout from findViewById's generic
      // result, so a view of another class under that ID throws ClassCastException rather than
      // taking the missing-ID path.
      id = R.id.left;
      FrameLayout left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.ll_match;
      ConstraintLayout llMatch = rootView.findViewById(id);
      if (llMatch == null) {
        break missingId;
      }

      // rbScore is a RatingBar; like every other field it is required, so a layout without it
      // cannot be bound at all.
      id = R.id.rb_score;
      RatingBar rbScore = rootView.findViewById(id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // tagLayout is typed as the project's TagFlowLayout, so the layout must declare that class
      // under tag_layout for the assignment to succeed.
      id = R.id.tag_layout;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_head_count;
      TextView tvHeadCount = rootView.findViewById(id);
      if (tvHeadCount == null) {
        break missingId;
      }

      id = R.id.tv_invalidation;
      TextView tvInvalidation = rootView.findViewById(id);
      if (tvInvalidation == null) {
        break missingId;
      }

      id = R.id.tv_match_source;
      TextView tvMatchSource = rootView.findViewById(id);
      if (tvMatchSource == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rank_label;
      TextView tvRankLabel = rootView.findViewById(id);
      if (tvRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires the root to be an
      // EasySwipeMenuLayout and throws ClassCastException otherwise.
      return new CollectionAdapterItemBinding((EasySwipeMenuLayout) rootView, btnDelete, btnShare,
          checkbox, content, ivCover, left, llMatch, rbScore, right, tagLayout, tvCommentCount,
          tvHeadCount, tvInvalidation, tvMatchSource, tvPercent, tvPrice, tvRankLabel, tvSource,
          tvTitle, tvUnit);
    }
    // getResourceName yields the package:type/entry name of the failed ID, so the
    // NullPointerException message shows which of the twenty views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
