/*
 * Connects TimeTargetFragment to its layout. The constructor fills the target text, attaches
 * debounced listeners that forward the custom button to onCustomTargetClick and each of the six
 * preset views to onTargetClick, and builds the views list in the same order. unbind may run once:
 * it nulls the fragment's bound fields, detaches every listener and drops the stored views.
 */
package co.evterix.app.running.fragment.target;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class TimeTargetFragment_ViewBinding implements Unbinder {
  private TimeTargetFragment target;

  /**
   * Held only so unbind can remove its listener. The same holds for the six option fields below.
   */
  private View customButton;

  private View option1Button;

  private View option2Button;

  private View option3Button;

  private View option4Button;

  private View option5Button;

  private View option6Button;

  @UiThread
  public TimeTargetFragment_ViewBinding(final TimeTargetFragment target, View source) {
    this.target = target;

    // Lookup fails with the field name in its message if the id is absent or the view is not a
    // TextView.
    target.tv_running_target = Utils.findRequiredViewAsType(source, R.id.tv_running_target, "field 'tv_running_target'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_custom, "method 'onCustomTargetClick'");
    customButton = view;
    // The debouncing listener ignores a rapid second tap, so the input screen is not started twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomTargetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_running_select1, "method 'onTargetClick'");
    option1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which onTargetClick uses to find its index in views.
        target.onTargetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_running_select2, "method 'onTargetClick'");
    option2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_running_select3, "method 'onTargetClick'");
    option3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_running_select4, "method 'onTargetClick'");
    option4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_running_select5, "method 'onTargetClick'");
    option5Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_running_select6, "method 'onTargetClick'");
    option6Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargetClick(p0);
      }
    });
    // The same six views are looked up again for the list. Their order here must match
    // getTargetValues, since selectIndex pairs views and values by position.
    target.views = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tv_running_select1, "field 'views'"), 
        Utils.findRequiredView(source, R.id.tv_running_select2, "field 'views'"), 
        Utils.findRequiredView(source, R.id.tv_running_select3, "field 'views'"), 
        Utils.findRequiredView(source, R.id.tv_running_select4, "field 'views'"), 
        Utils.findRequiredView(source, R.id.tv_running_select5, "field 'views'"), 
        Utils.findRequiredView(source, R.id.tv_running_select6, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTargetFragment target = this.target;
    // Reached on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_running_target = null;
    target.views = null;

    // Detaching each listener removes the views' references to the fragment through the captured
    // target.
    customButton.setOnClickListener(null);
    customButton = null;
    option1Button.setOnClickListener(null);
    option1Button = null;
    option2Button.setOnClickListener(null);
    option2Button = null;
    option3Button.setOnClickListener(null);
    option3Button = null;
    option4Button.setOnClickListener(null);
    option4Button = null;
    option5Button.setOnClickListener(null);
    option5Button = null;
    option6Button.setOnClickListener(null);
    option6Button = null;
  }
}
