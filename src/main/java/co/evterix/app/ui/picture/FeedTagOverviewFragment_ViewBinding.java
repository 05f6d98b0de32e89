/*
 * Attaches FeedTagOverviewFragment's three bound views and six click handlers to its inflated
 * layout and clears them on unbind. The constructor runs through ButterKnife.bind in onCreateView
 * and looks up each required id under source. It writes the two lists and the header into the
 * fragment and hooks debounced listeners for the delete icon and the five category rows. unbind,
 * reached from onDestroyView, nulls those fields and removes the listeners.
 */
package co.evterix.app.ui.picture;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class FeedTagOverviewFragment_ViewBinding implements Unbinder {

  private FeedTagOverviewFragment target;

  @UiThread
  public FeedTagOverviewFragment_ViewBinding(final FeedTagOverviewFragment target, View source) {
    this.target = target;

    target.rvTagUsed = Utils.findRequiredViewAsType(source, R.id.rv_tag_used, "field 'rvTagUsed'", RecyclerView.class);
    target.llTagUsed = Utils.findRequiredViewAsType(source, R.id.ll_tag_used, "field 'llTagUsed'", RelativeLayout.class);
    target.rvTagSearch = Utils.findRequiredViewAsType(source, R.id.rv_tag_search, "field 'rvTagSearch'", RecyclerView.class);
    View view;
    // Handler-only binding: the fragment has no field for the delete icon, so the view is kept in
    // deleteView purely for unbind. A missing id throws, with the quoted method name in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_feed_delete, "method 'onDeleteClick'");
    deleteView = view;
    // Debounced: after the first click, clicks arriving before the main thread's next frame are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag_topic, "method 'onTopicClick'");
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag_match, "method 'onMatchClick'");
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag_route, "method 'onRouteClick'");
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRouteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag_brand, "method 'onBrandClick'");
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag_shoe, "method 'onShoeClick'");
    shoeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedTagOverviewFragment target = this.target;
    // The fragment's onDestroyView calls unbind once for each created view. A second call on the
    // same binding throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvTagUsed = null;
    target.llTagUsed = null;
    target.rvTagSearch = null;

    // Each listener captures the fragment, so it is removed before the stored view is dropped.
    deleteView.setOnClickListener(null);
    deleteView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    matchView.setOnClickListener(null);
    matchView = null;
    routeView.setOnClickListener(null);
    routeView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    shoeView.setOnClickListener(null);
    shoeView = null;
  }

  /**
   * Views that hold listeners, kept only for unbind.
   */
  private View deleteView;
  private View topicView;
  private View matchView;
  private View routeView;
  private View brandView;
  private View shoeView;
}
