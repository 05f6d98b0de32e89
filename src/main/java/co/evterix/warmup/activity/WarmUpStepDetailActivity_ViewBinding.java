/*
 * Connects a WarmUpStepDetailActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and gives three image views click listeners that call
 * playBefore, playNext or closeDetail. Those three views are also kept in this object so unbind
 * can later detach their listeners. unbind clears everything once, and a second call throws.
 */
package co.evterix.warmup.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.warmup.R;

public class WarmUpStepDetailActivity_ViewBinding implements Unbinder {
  private WarmUpStepDetailActivity target;

  private View beforeView;

  private View nextView;

  private View closeView;

  @UiThread
  public WarmUpStepDetailActivity_ViewBinding(WarmUpStepDetailActivity target) {
    // This form searches the whole window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarmUpStepDetailActivity_ViewBinding(final WarmUpStepDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.imageview_step_detail_before, "field 'mIvBefore' and method 'playBefore'");
    target.mIvBefore = Utils.castView(view, R.id.imageview_step_detail_before, "field 'mIvBefore'", ImageView.class);
    beforeView = view;
    // The debouncing listener drops a quick second tap, so one press does not call playBefore
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBefore();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_step_detail_next, "field 'mIvNext' and method 'playNext'");
    target.mIvNext = Utils.castView(view, R.id.imageview_step_detail_next, "field 'mIvNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNext();
      }
    });
    target.mBigContentTv = Utils.findRequiredViewAsType(source, R.id.textview_step_detail_big_content, "field 'mBigContentTv'", TextView.class);
    target.mSmallContentTv = Utils.findRequiredViewAsType(source, R.id.textview_step_detail_small_content, "field 'mSmallContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview_step_detail_close, "field 'mStepDetailCloseIv' and method 'closeDetail'");
    target.mStepDetailCloseIv = Utils.castView(view, R.id.imageview_step_detail_close, "field 'mStepDetailCloseIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDetail();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_step_detail, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmUpStepDetailActivity target = this.target;
    // Clearing target first turns a repeated unbind into this exception rather than a second pass
    // over views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBefore = null;
    target.mIvNext = null;
    target.mBigContentTv = null;
    target.mSmallContentTv = null;
    target.mStepDetailCloseIv = null;
    target.mRecyclerView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    beforeView.setOnClickListener(null);
    beforeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
