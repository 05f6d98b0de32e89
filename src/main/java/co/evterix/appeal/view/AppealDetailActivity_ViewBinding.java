/*
 * Connects AppealDetailActivity's annotated fields to views found under a source view and sends
 * confirm-button clicks to onConfirm; unbind undoes all of it. The one-argument constructor uses
 * the window's decor view as the source. Every lookup is required, so a missing id or a wrong view
 * type fails at bind time rather than later. unbind may run only once.
 */
package co.evterix.appeal.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.appeal.R;

public class AppealDetailActivity_ViewBinding implements Unbinder {
  private AppealDetailActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View btnConfirmView;

  @UiThread
  public AppealDetailActivity_ViewBinding(AppealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealDetailActivity_ViewBinding(final AppealDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Looked up as a plain View first because the same view receives both the field assignment and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onConfirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops rapid repeated taps, so a burst of taps does not open the
    // submission screen more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
    target.tv_bottom_tip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tv_bottom_tip'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // Built in id order, so index 0 is textView0 and index 3 is textView3; the same order in the
    // dot array pairs each tip with its dot.
    target.mAppealTipsTextViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.textView0, "field 'mAppealTipsTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mAppealTipsTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mAppealTipsTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mAppealTipsTextViews'", TextView.class)
        );
    target.mAppealTipsStatusImageViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_dot_0, "field 'mAppealTipsStatusImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_dot_1, "field 'mAppealTipsStatusImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_dot_2, "field 'mAppealTipsStatusImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_dot_3, "field 'mAppealTipsStatusImageViews'", ImageView.class)
        );
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealDetailActivity target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status = null;
    target.tv_title = null;
    target.tv_content = null;
    target.btn_confirm = null;
    target.tv_bottom_tip = null;
    target.sv = null;
    target.mAppealTipsTextViews = null;
    target.mAppealTipsStatusImageViews = null;

    // Clearing the listener drops its reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
