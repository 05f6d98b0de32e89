/*
 * Connects LikeAppleBottomDialog to its three buttons. For each id it finds the view, assigns it
 * to the dialog's Button field and sets a debounced click listener that forwards to the dialog's
 * matching handler. The views are kept so unbind can remove the listeners and clear the fields.
 */
package co.evterix.app.widget.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

public class LikeAppleBottomDialog_ViewBinding implements Unbinder {
  private LikeAppleBottomDialog target;

  private View titleView;

  private View positiveView;

  private View negativeView;

  @UiThread
  public LikeAppleBottomDialog_ViewBinding(LikeAppleBottomDialog target) {
    // Looks the buttons up under the window's decor view, which contains the dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeAppleBottomDialog_ViewBinding(final LikeAppleBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, and castView fails
    // when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_like_apple_dialog_title, "field 'mBtnTitle' and method 'onTiTleClick'");
    target.mBtnTitle = Utils.castView(view, R.id.btn_like_apple_dialog_title, "field 'mBtnTitle'", Button.class);
    titleView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTiTleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like_apple_dialog_positive, "field 'mBtnPositive' and method 'onPositiveClick'");
    target.mBtnPositive = Utils.castView(view, R.id.btn_like_apple_dialog_positive, "field 'mBtnPositive'", Button.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like_apple_dialog_negative, "field 'mBtnNegative' and method 'onNegativeClick'");
    target.mBtnNegative = Utils.castView(view, R.id.btn_like_apple_dialog_negative, "field 'mBtnNegative'", Button.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAppleBottomDialog target = this.target;
    // target doubles as the bound flag: a second unbind throws, and target is cleared first so the
    // binding is marked unbound before the rest is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnTitle = null;
    target.mBtnPositive = null;
    target.mBtnNegative = null;

    titleView.setOnClickListener(null);
    titleView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
