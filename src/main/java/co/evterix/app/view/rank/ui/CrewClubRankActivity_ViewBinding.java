/*
 * Wires the activity's annotated view fields and its click handler to views in the current layout,
 * and undoes that wiring on unbind. The one-argument constructor searches from the window's decor
 * view, so setContentView must already have run. The two tab labels are stored as fields and made
 * clickable, while the runner and crew layouts are only made clickable; all four route clicks to
 * onViewClicked through a debouncing listener. Unbind nulls the activity fields, then removes each
 * listener and drops the kept view references.
 */
package co.evterix.app.view.rank.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class CrewClubRankActivity_ViewBinding implements Unbinder {
  private CrewClubRankActivity target;

  /**
   * References kept only so unbind can detach the click listeners; the runner and crew layouts
   * have no matching activity field.
   */
  private View tabItem0View;
  private View tabItem1View;
  private View runnerRankView;
  private View crewRankView;

  @UiThread
  public CrewClubRankActivity_ViewBinding(CrewClubRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewClubRankActivity_ViewBinding(final CrewClubRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_item0, "field 'tabItem0' and method 'onViewClicked'");
    target.tabItem0 = Utils.castView(view, R.id.tab_item0, "field 'tabItem0'", TextView.class);
    tabItem0View = view;
    // DebouncingOnClickListener drops clicks arriving right after another one, so fast taps do not
    // start several rank requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_item1, "field 'tabItem1' and method 'onViewClicked'");
    target.tabItem1 = Utils.castView(view, R.id.tab_item1, "field 'tabItem1'", TextView.class);
    tabItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabTopWidget = Utils.findRequiredViewAsType(source, R.id.tab_top_widget, "field 'tabTopWidget'", LinearLayout.class);
    // This id comes from the co.evterix.im R class rather than the app's own, so the layout must
    // use that module's id.
    target.recyclerView = Utils.findRequiredViewAsType(source, co.evterix.im.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvRunnerRank = Utils.findRequiredViewAsType(source, R.id.tv_runner_rank, "field 'tvRunnerRank'", TextView.class);
    target.imgBottomLineRunner = Utils.findRequiredView(source, R.id.img_bottom_line_runner, "field 'imgBottomLineRunner'");
    target.vSpecLine = Utils.findRequiredView(source, R.id.v_spec_line, "field 'vSpecLine'");
    target.tvCrewRank = Utils.findRequiredViewAsType(source, R.id.tv_crew_rank, "field 'tvCrewRank'", TextView.class);
    target.imgBottomLineCrew = Utils.findRequiredView(source, R.id.img_bottom_line_crew, "field 'imgBottomLineCrew'");
    view = Utils.findRequiredView(source, R.id.layout_runner_rank, "method 'onViewClicked'");
    runnerRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_crew_rank, "method 'onViewClicked'");
    crewRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewClubRankActivity target = this.target;
    // The target is cleared just below, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabItem0 = null;
    target.tabItem1 = null;
    target.tabTopWidget = null;
    target.recyclerView = null;
    target.tvRunnerRank = null;
    target.imgBottomLineRunner = null;
    target.vSpecLine = null;
    target.tvCrewRank = null;
    target.imgBottomLineCrew = null;

    tabItem0View.setOnClickListener(null);
    tabItem0View = null;
    tabItem1View.setOnClickListener(null);
    tabItem1View = null;
    runnerRankView.setOnClickListener(null);
    runnerRankView = null;
    crewRankView.setOnClickListener(null);
    crewRankView = null;
  }
}
