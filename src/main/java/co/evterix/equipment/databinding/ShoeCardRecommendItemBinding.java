/*
 * Binds the recommendation item layout, whose top view must be a RoundAngleConstraintLayout, to
 * four named children. inflate creates the views detached, optionally adds them to a parent, and
 * passes the new top view to bind. bind looks each child up once and throws on the first one
 * missing. Field names drop the ID prefixes; for example, tv_match_score is exposed as matchScore.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evterix.app.widget.RoundAngleConstraintLayout;
import co.evterix.equipment.R;

public final class ShoeCardRecommendItemBinding implements ViewBinding {
  @NonNull
  private final RoundAngleConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final RelativeLayout matchLayout;

  @NonNull
  public final TextView matchScore;

  @NonNull
  public final TextView title;

  /**
   * The same object as the root, exposed a second time under the name item; getRoot and item
   * return one view.
   */
  @NonNull
  public final RoundAngleConstraintLayout item;

  private ShoeCardRecommendItemBinding(@NonNull RoundAngleConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull RelativeLayout rlMatch,
      @NonNull TextView tvMatchScore, @NonNull TextView tvTitle,
      @NonNull RoundAngleConstraintLayout viewItem) {
    this.rootView = rootView;
    this.cover = ivCover;
    this.matchLayout = rlMatch;
    this.matchScore = tvMatchScore;
    this.title = tvTitle;
    this.item = viewItem;
  }

  @Override
  @NonNull
  public RoundAngleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoeCardRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without attaching the view; attachment happens just below, only when asked.
    View root = inflater.inflate(R.layout.shoe_card_recommend_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoeCardRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoeCardRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.rl_match;
      RelativeLayout matchLayout = rootView.findViewById(id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.tv_match_score;
      TextView matchScore = rootView.findViewById(id);
      if (matchScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root here means a root of another type throws ClassCastException only after
      // all four child lookups have succeeded.
      RoundAngleConstraintLayout item = (RoundAngleConstraintLayout) rootView;

      return new ShoeCardRecommendItemBinding((RoundAngleConstraintLayout) rootView, cover,
          matchLayout, matchScore, title, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
