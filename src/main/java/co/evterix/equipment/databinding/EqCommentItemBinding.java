/*
 * Holds typed references to every view of one comment entry under a LinearLayout root. These
 * include an avatar view from the base widget package, two RatingBars, a RecyclerView, a
 * RoundAngleFrameLayout card, image views, text views and two plain Views. inflate builds the
 * eq_comment_item tree and passes it to bind. bind looks up 22 children by id, aliases the root as
 * itemView, and hands everything to the private constructor. The root is reachable both through
 * getRoot and through the itemView field, which refer to the same object. The binding only holds
 * the views; filling them in is left to callers.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.app.widget.RoundAngleFrameLayout;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.equipment.R;

public final class EqCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ConstraintLayout clTime;

  /**
   * 显示鞋信息的卡片
   */
  @NonNull
  public final RoundAngleFrameLayout flShoeCard;

  /**
   * Declared as plain View, so whatever view class the layout puts at this id satisfies the
   * lookup. listShoecommentBottomLine behaves the same way.
   */
  @NonNull
  public final View homeShoecommentBottomLine;

  /**
   * Its id is written in camel case, R.id.imageItemView, unlike the snake-case ids used for the
   * other children.
   */
  @NonNull
  public final RecyclerView imageItemView;

  /**
   * The root itself, assigned by cast in bind, so it has no missing-view check.
   */
  @NonNull
  public final LinearLayout itemView;

  /**
   * The layout must declare this app-specific class at iv_avatar, or the typed lookup throws
   * ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final VipUserHeadViewV2 ivAvatar;

  @NonNull
  public final ImageView ivShoe;

  @NonNull
  public final View listShoecommentBottomLine;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RatingBar rbShoe;

  /**
   * A second, separate RatingBar with its own id. bind checks rb_shoe and rc_shoe_score
   * independently, so either one can be the one reported missing.
   */
  @NonNull
  public final RatingBar rcShoeScore;

  /**
   * 内容
   */
  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentLikeCount;

  @NonNull
  public final ImageView tvCommentMore;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDimens;

  @NonNull
  public final TextView tvShoeCommentName;

  @NonNull
  public final TextView tvShoeName;

  @NonNull
  public final TextView tvShoeSourve;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsed;

  /**
   * Takes the root and then the 23 children in field order. Many parameters share a type, such as
   * fifteen TextViews and four ImageViews, so two swapped arguments would compile while silently
   * mixing up the fields. Keep this list aligned with bind's call.
   */
  private EqCommentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLike,
      @NonNull ConstraintLayout clTime, @NonNull RoundAngleFrameLayout flShoeCard,
      @NonNull View homeShoecommentBottomLine, @NonNull RecyclerView imageItemView,
      @NonNull LinearLayout itemView, @NonNull VipUserHeadViewV2 ivAvatar, @NonNull ImageView ivShoe,
      @NonNull View listShoecommentBottomLine, @NonNull LinearLayout llLike,
      @NonNull RatingBar rbShoe, @NonNull RatingBar rcShoeScore, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentLikeCount,
      @NonNull ImageView tvCommentMore, @NonNull TextView tvCommentTitle, @NonNull TextView tvDimens,
      @NonNull TextView tvShoeCommentName, @NonNull TextView tvShoeName,
      @NonNull TextView tvShoeSourve, @NonNull TextView tvTime, @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.clTime = clTime;
    this.flShoeCard = flShoeCard;
    this.homeShoecommentBottomLine = homeShoecommentBottomLine;
    this.imageItemView = imageItemView;
    this.itemView = itemView;
    this.ivAvatar = ivAvatar;
    this.ivShoe = ivShoe;
    this.listShoecommentBottomLine = listShoecommentBottomLine;
    this.llLike = llLike;
    this.rbShoe = rbShoe;
    this.rcShoeScore = rcShoeScore;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentLikeCount = tvCommentLikeCount;
    this.tvCommentMore = tvCommentMore;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDimens = tvDimens;
    this.tvShoeCommentName = tvShoeCommentName;
    this.tvShoeName = tvShoeName;
    this.tvShoeSourve = tvShoeSourve;
    this.tvTime = tvTime;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does it when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.eq_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqCommentItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first null. When several views are
      // missing, only the earliest one in this sequence is named in the exception.
      id = R.id.btn_like;
      ImageView btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.fl_shoe_card;
      RoundAngleFrameLayout flShoeCard = rootView.findViewById(id);
      if (flShoeCard == null) {
        break missingId;
      }

      id = R.id.home_shoecomment_bottom_line;
      View homeShoecommentBottomLine = rootView.findViewById(id);
      if (homeShoecommentBottomLine == null) {
        break missingId;
      }

      id = R.id.imageItemView;
      RecyclerView imageItemView = rootView.findViewById(id);
      if (imageItemView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after five lookups have passed. A root of another type
      // therefore throws ClassCastException only when btn_like through imageItemView all exist.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.iv_avatar;
      VipUserHeadViewV2 ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_shoe;
      ImageView ivShoe = rootView.findViewById(id);
      if (ivShoe == null) {
        break missingId;
      }

      id = R.id.list_shoecomment_bottom_line;
      View listShoecommentBottomLine = rootView.findViewById(id);
      if (listShoecommentBottomLine == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rb_shoe;
      RatingBar rbShoe = rootView.findViewById(id);
      if (rbShoe == null) {
        break missingId;
      }

      id = R.id.rc_shoe_score;
      RatingBar rcShoeScore = rootView.findViewById(id);
      if (rcShoeScore == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_count;
      TextView tvCommentLikeCount = rootView.findViewById(id);
      if (tvCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_more;
      ImageView tvCommentMore = rootView.findViewById(id);
      if (tvCommentMore == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = rootView.findViewById(id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_dimens;
      TextView tvDimens = rootView.findViewById(id);
      if (tvDimens == null) {
        break missingId;
      }

      id = R.id.tv_shoe_comment_name;
      TextView tvShoeCommentName = rootView.findViewById(id);
      if (tvShoeCommentName == null) {
        break missingId;
      }

      id = R.id.tv_shoe_name;
      TextView tvShoeName = rootView.findViewById(id);
      if (tvShoeName == null) {
        break missingId;
      }

      id = R.id.tv_shoe_sourve;
      TextView tvShoeSourve = rootView.findViewById(id);
      if (tvShoeSourve == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_used;
      TextView tvUsed = rootView.findViewById(id);
      if (tvUsed == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The root is cast again and passed both as
      // rootView and as itemView.
      return new EqCommentItemBinding((LinearLayout) rootView, btnLike, clTime, flShoeCard,
          homeShoecommentBottomLine, imageItemView, itemView, ivAvatar, ivShoe,
          listShoecommentBottomLine, llLike, rbShoe, rcShoeScore, tvCommentContent, tvCommentCount,
          tvCommentLikeCount, tvCommentMore, tvCommentTitle, tvDimens, tvShoeCommentName, tvShoeName,
          tvShoeSourve, tvTime, tvUsed);
    }
    // id holds the last id tried. For example, if only tv_used is absent, the 21 earlier lookups
    // succeed, id is R.id.tv_used, and getResourceName turns it into the full name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
