/*
 * Inflates or wraps fragment_commodity_search and exposes its RelativeLayout root and twelve
 * children: an ImageButton, a floating action button, an ImageView, two LinearLayouts, two
 * RecyclerViews, a PriradexSwipeLayout and four TextViews. inflate creates the tree and optionally
 * attaches it, then bind resolves each child by id, in alphabetical id order. bind throws on the
 * first child that is missing. Every public field is final and set only by the private
 * constructor, so a binding never exists with a view unset.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.equipment.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCommoditySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton changeShowButton;

  @NonNull
  public final FloatingActionButton topFab;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final LinearLayout chooseRankLayout;

  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  /**
   * spaceLine is bound as a TextView, and its field keeps the same name as its parameter, unlike
   * the renamed fields around it.
   */
  @NonNull
  public final TextView spaceLine;

  @NonNull
  public final PriradexSwipeLayout swipeLayout;

  @NonNull
  public final TextView rankTitleText;

  @NonNull
  public final TextView salesPriorityText;

  @NonNull
  public final TextView searchFilterText;

  /**
   * Thirteen arguments come in bind's lookup order, root first. Swapping two of the same type,
   * such as the two RecyclerViews, would still compile but would bind the wrong views.
   */
  private FragmentCommoditySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnChangeShow, @NonNull FloatingActionButton fabTop,
      @NonNull ImageView ivRank, @NonNull LinearLayout llChooseRank,
      @NonNull LinearLayout llFilters, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvRecommend, @NonNull TextView spaceLine,
      @NonNull PriradexSwipeLayout swipeLayout, @NonNull TextView tvRankTitle,
      @NonNull TextView tvSalesPriority, @NonNull TextView tvSearchFilter) {
    this.rootView = rootView;
    this.changeShowButton = btnChangeShow;
    this.topFab = fabTop;
    this.rankImage = ivRank;
    this.chooseRankLayout = llChooseRank;
    this.filtersLayout = llFilters;
    this.recyclerView = recyclerView;
    // recommendRecyclerView comes from rv_recommend and recyclerView from recycler_view; both are
    // RecyclerViews, so only the id tells them apart.
    this.recommendRecyclerView = rvRecommend;
    this.spaceLine = spaceLine;
    this.swipeLayout = swipeLayout;
    this.rankTitleText = tvRankTitle;
    this.salesPriorityText = tvSalesPriority;
    this.searchFilterText = tvSearchFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommoditySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommoditySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_commodity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommoditySearchBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Twelve lookups share this block. A break at any of them carries its id to the throw, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.btn_change_show;
      ImageButton btnChangeShow = rootView.findViewById(id);
      if (btnChangeShow == null) {
        break missingId;
      }

      id = R.id.fab_top;
      FloatingActionButton fabTop = rootView.findViewById(id);
      if (fabTop == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ll_choose_rank;
      LinearLayout llChooseRank = rootView.findViewById(id);
      if (llChooseRank == null) {
        break missingId;
      }

      id = R.id.ll_filters;
      LinearLayout llFilters = rootView.findViewById(id);
      if (llFilters == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.space_line;
      TextView spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      PriradexSwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = rootView.findViewById(id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_sales_priority;
      TextView tvSalesPriority = rootView.findViewById(id);
      if (tvSalesPriority == null) {
        break missingId;
      }

      id = R.id.tv_search_filter;
      TextView tvSearchFilter = rootView.findViewById(id);
      if (tvSearchFilter == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type raises ClassCastException
      // here.
      return new FragmentCommoditySearchBinding((RelativeLayout) rootView, btnChangeShow, fabTop,
          ivRank, llChooseRank, llFilters, recyclerView, rvRecommend, spaceLine, swipeLayout,
          tvRankTitle, tvSalesPriority, tvSearchFilter);
    }
    // getResourceName converts the numeric id into the full package:id/name form; for example, it
    // ends in id/tv_search_filter when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
