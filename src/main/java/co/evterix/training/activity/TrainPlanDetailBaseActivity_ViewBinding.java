/*
 * Connects a TrainPlanDetailBaseActivity to its views. The constructor looks up each required view
 * by id and assigns it to the matching public field, then attaches debounced click listeners that
 * forward the fitness-entry tap to onFitnessClick and the rule-icon tap to onRuleClick. unbind
 * reverses this by nulling the fields and detaching both listeners, and it can succeed only once
 * per binding. The one-argument constructor searches the activity's decor view.
 */
package co.evterix.training.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class TrainPlanDetailBaseActivity_ViewBinding implements Unbinder {
  private TrainPlanDetailBaseActivity target;

  /**
   * Both clicked views are kept so that unbind can remove their listeners.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public TrainPlanDetailBaseActivity_ViewBinding(TrainPlanDetailBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainPlanDetailBaseActivity_ViewBinding(final TrainPlanDetailBaseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error.
    target.tv_plan_progress = Utils.findRequiredViewAsType(source, R.id.tv_plan_progress, "field 'tv_plan_progress'", TextView.class);
    target.pb_plan_progress = Utils.findRequiredViewAsType(source, R.id.pb_plan_progress, "field 'pb_plan_progress'", ProgressBar.class);
    target.btn_train_plan = Utils.findRequiredViewAsType(source, R.id.btn_train_plan, "field 'btn_train_plan'", Button.class);
    target.btn_train_start_plan_next = Utils.findRequiredViewAsType(source, R.id.btn_train_start_plan_next, "field 'btn_train_start_plan_next'", Button.class);
    target.layout_finish_percent = Utils.findRequiredViewAsType(source, R.id.layout_finish_percent, "field 'layout_finish_percent'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.viewPager_content, "field 'viewPagerContent'", ViewPager.class);
    target.mFrameLayout_fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'mFrameLayout_fullScreen'", FrameLayout.class);
    target.mRelativeLayout_main = Utils.findRequiredViewAsType(source, R.id.activity_train_plan_detail, "field 'mRelativeLayout_main'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_train_fitness, "method 'onFitnessClick'");
    viewSource = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely, so
    // a quick double tap does not open the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFitnessClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_train_plan_rule, "method 'onRuleClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPlanDetailBaseActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_plan_progress = null;
    target.pb_plan_progress = null;
    target.btn_train_plan = null;
    target.btn_train_start_plan_next = null;
    target.layout_finish_percent = null;
    target.viewPager = null;
    target.viewPagerContent = null;
    target.mFrameLayout_fullScreen = null;
    target.mRelativeLayout_main = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
