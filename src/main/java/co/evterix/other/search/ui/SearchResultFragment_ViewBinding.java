/*
 * Binds the search-result fragment's views into its fields and sends clicks to two handlers: the
 * filter background and the filter layout call onFilterLayoutClicked, and both arrow images call
 * onFilterArrowClicked. The binder also keeps its own references to those four clickable views so
 * that unbind can detach their listeners. Any required view that is missing makes construction
 * fail. unbind works once and clears both the fragment's fields and the binder's references.
 */
package co.evterix.other.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.FlowLayout;
import co.evterix.app.widget.PriradexTabLayout;
import co.evterix.other.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, and also marks whether binding is still active: null means it
   * has already been cleared.
   */
  private SearchResultFragment target;

  /**
   * This and the next three View fields exist only so unbind can remove the click listeners set in
   * the constructor.
   */
  private View view_filter_bg;

  private View iv_filter_arrow;

  private View iv_filter_arrow2;

  private View fl_filter;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", PriradexTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The message text names the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.view_filter_bg, "field 'view_filter_bg' and method 'onFilterLayoutClicked'");
    target.view_filter_bg = view;
    view_filter_bg = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterLayoutClicked();
      }
    });
    // The view is found first as a plain View to attach the listener, then cast to ImageView for
    // the fragment field; a wrong view class fails here.
    view = Utils.findRequiredView(source, R.id.iv_filter_arrow, "field 'iv_filter_arrow' and method 'onFilterArrowClicked'");
    target.iv_filter_arrow = Utils.castView(view, R.id.iv_filter_arrow, "field 'iv_filter_arrow'", ImageView.class);
    iv_filter_arrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter_arrow2, "field 'iv_filter_arrow2' and method 'onFilterArrowClicked'");
    target.iv_filter_arrow2 = Utils.castView(view, R.id.iv_filter_arrow2, "field 'iv_filter_arrow2'", ImageView.class);
    iv_filter_arrow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterArrowClicked();
      }
    });
    // A second view bound to onFilterLayoutClicked, so either the background or this layout opens
    // the same handler.
    view = Utils.findRequiredView(source, R.id.fl_filter, "field 'fl_filter' and method 'onFilterLayoutClicked'");
    target.fl_filter = Utils.castView(view, R.id.fl_filter, "field 'fl_filter'", RelativeLayout.class);
    fl_filter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterLayoutClicked();
      }
    });
    target.typeTagView = Utils.findRequiredViewAsType(source, R.id.keyword_tagview, "field 'typeTagView'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.view_filter_bg = null;
    target.iv_filter_arrow = null;
    target.iv_filter_arrow2 = null;
    target.fl_filter = null;
    target.typeTagView = null;

    // Removing each listener drops the anonymous listener that still references the fragment.
    view_filter_bg.setOnClickListener(null);
    view_filter_bg = null;
    iv_filter_arrow.setOnClickListener(null);
    iv_filter_arrow = null;
    iv_filter_arrow2.setOnClickListener(null);
    iv_filter_arrow2 = null;
    fl_filter.setOnClickListener(null);
    fl_filter = null;
  }
}
