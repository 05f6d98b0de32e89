/*
 * Wires a BasicDialog's view fields and click handlers to views found under a root view, and
 * undoes that wiring on unbind(). The constructor looks up each required view and casts it to the
 * field's type. It routes clicks on the positive, tips and negative buttons to the dialog's
 * handler methods through debouncing listeners. The three clicked views are kept so that unbind()
 * can detach their listeners, and unbind() may run only once.
 */
package co.evterix.base.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

public class BasicDialog_ViewBinding implements Unbinder {
  private BasicDialog target;

  private View positiveButtonView;
  private View tipsButtonView;
  private View negativeButtonView;

  @UiThread
  public BasicDialog_ViewBinding(BasicDialog target) {
    // Searches from the dialog window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicDialog_ViewBinding(final BasicDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", TextView.class);
    target.layout_button = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layout_button'", ViewGroup.class);
    View btn_positive;
    // Throws an exception naming the field and method when this id is absent from the layout.
    btn_positive = Utils.findRequiredView(source, R.id.btn_positive, "field 'btn_positive' and method 'onPositiveButton'");
    target.btn_positive = Utils.castView(btn_positive, R.id.btn_positive, "field 'btn_positive'", TextView.class);
    positiveButtonView = btn_positive;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking on
    // its next pass, so a rapid double tap runs the handler once.
    btn_positive.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButton(p0);
      }
    });

    View btn_tips;
    btn_tips = Utils.findRequiredView(source, R.id.btn_tips, "field 'btn_tips' and method 'onTipsButton'");
    target.btn_tips = Utils.castView(btn_tips, R.id.btn_tips, "field 'btn_tips'", Button.class);
    tipsButtonView = btn_tips;
    btn_tips.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipsButton(p0);
      }
    });

    View btn_negative;
    btn_negative = Utils.findRequiredView(source, R.id.btn_negative, "field 'btn_negative' and method 'onNegativeButton'");
    target.btn_negative = Utils.castView(btn_negative, R.id.btn_negative, "field 'btn_negative'", TextView.class);
    negativeButtonView = btn_negative;
    btn_negative.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButton(p0);
      }
    });

    target.chk_agreement = Utils.findRequiredViewAsType(source, R.id.chk_agreement, "field 'chk_agreement'", CheckBox.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    target.view_middle_line = Utils.findRequiredView(source, R.id.view_middle_line, "field 'view_middle_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicDialog target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_content = null;
    target.layout_button = null;
    target.btn_positive = null;
    target.btn_tips = null;
    target.btn_negative = null;
    target.chk_agreement = null;
    target.view_divider = null;
    target.view_middle_line = null;

    // Detaching the listeners stops the views from calling back into the dialog after unbinding.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    tipsButtonView.setOnClickListener(null);
    tipsButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}
