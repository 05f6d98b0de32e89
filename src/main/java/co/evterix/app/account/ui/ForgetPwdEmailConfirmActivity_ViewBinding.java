/*
 * Connects the confirmation activity's next button and question-mark area to its onViewClicked
 * handler, and later disconnects them. The constructor looks up both views and keeps them in
 * fields. It installs DebouncingOnClickListener instances that pass the clicked view along, so the
 * activity can switch on its id. unbind removes those listeners and drops every reference.
 */
package co.evterix.app.account.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.im.R;

public class ForgetPwdEmailConfirmActivity_ViewBinding implements Unbinder {
  private ForgetPwdEmailConfirmActivity target;

  private View nextView;

  private View questionMarkView;

  @UiThread
  public ForgetPwdEmailConfirmActivity_ViewBinding(ForgetPwdEmailConfirmActivity target) {
    // The window's decor view is the search root, so both ids must exist in the activity's content
    // layout, and findRequiredView throws if either is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdEmailConfirmActivity_ViewBinding(final ForgetPwdEmailConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, co.evterix.app.R.id.ll_question_mark, "method 'onViewClicked'");
    questionMarkView = view;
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
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
    questionMarkView.setOnClickListener(null);
    questionMarkView = null;
  }
}
