/*
 * Inflates or wraps fragment_hot_search, a NestedScrollView tree, and holds typed references to an
 * ImageView, three section LinearLayouts, a ranking RecyclerView and two MultiLineTagView tag
 * lists. Callers inflate to create the tree, optionally attaching it to a parent. bind then finds
 * seven children by id and stops at the first one absent with a NullPointerException that names
 * it. A returned binding therefore has every public field set to a view found in the tree.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.equipment.R;
import co.evterix.other.widget.tag.MultiLineTagView;

public final class FragmentHotSearchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView recentCleanImage;

  @NonNull
  public final LinearLayout hotSearchLayout;

  @NonNull
  public final LinearLayout recentSearchLayout;

  @NonNull
  public final LinearLayout searchRankingLayout;

  @NonNull
  public final RecyclerView searchRankingList;

  @NonNull
  public final MultiLineTagView hotSearchTags;

  @NonNull
  public final MultiLineTagView recentSearchTags;

  /**
   * The parameters follow bind's lookup order, and the fields rename them; for example,
   * tagviewHotSearch becomes hotSearchTags.
   */
  private FragmentHotSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivRecentClean, @NonNull LinearLayout layoutHotSearch,
      @NonNull LinearLayout layoutRecentSearch, @NonNull LinearLayout layoutSearchRanking,
      @NonNull RecyclerView rvSearchRanking, @NonNull MultiLineTagView tagviewHotSearch,
      @NonNull MultiLineTagView tagviewRecentSearch) {
    this.rootView = rootView;
    this.recentCleanImage = ivRecentClean;
    this.hotSearchLayout = layoutHotSearch;
    this.recentSearchLayout = layoutRecentSearch;
    this.searchRankingLayout = layoutSearchRanking;
    // searchRankingList is the RecyclerView from rv_search_ranking, separate from
    // searchRankingLayout, the LinearLayout from layout_search_ranking.
    this.searchRankingList = rvSearchRanking;
    this.hotSearchTags = tagviewHotSearch;
    this.recentSearchTags = tagviewRecentSearch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotSearchBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Lookups run in id order from iv_recent_clean to tagview_recent_search. A break at any step
    // skips the remaining lookups and the return.
    missingId: {
      id = R.id.iv_recent_clean;
      ImageView ivRecentClean = rootView.findViewById(id);
      if (ivRecentClean == null) {
        break missingId;
      }

      id = R.id.layout_hot_search;
      LinearLayout layoutHotSearch = rootView.findViewById(id);
      if (layoutHotSearch == null) {
        break missingId;
      }

      id = R.id.layout_recent_search;
      LinearLayout layoutRecentSearch = rootView.findViewById(id);
      if (layoutRecentSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_ranking;
      LinearLayout layoutSearchRanking = rootView.findViewById(id);
      if (layoutSearchRanking == null) {
        break missingId;
      }

      id = R.id.rv_search_ranking;
      RecyclerView rvSearchRanking = rootView.findViewById(id);
      if (rvSearchRanking == null) {
        break missingId;
      }

      id = R.id.tagview_hot_search;
      // findViewById's generic result is assigned to a MultiLineTagView, so a view of another
      // class under this id would fail with ClassCastException rather than return null.
      MultiLineTagView tagviewHotSearch = rootView.findViewById(id);
      if (tagviewHotSearch == null) {
        break missingId;
      }

      id = R.id.tagview_recent_search;
      MultiLineTagView tagviewRecentSearch = rootView.findViewById(id);
      if (tagviewRecentSearch == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new FragmentHotSearchBinding((NestedScrollView) rootView, ivRecentClean, layoutHotSearch,
          layoutRecentSearch, layoutSearchRanking, rvSearchRanking, tagviewHotSearch,
          tagviewRecentSearch);
    }
    // id still holds the lookup that failed; for example, it is R.id.rv_search_ranking when only
    // the ranking list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
