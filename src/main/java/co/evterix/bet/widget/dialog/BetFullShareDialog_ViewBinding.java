/*
 * Connects the full share dialog's fields and click handlers to views found under a root view. The
 * constructor assigns the four annotated view fields and then gives each of the five share layouts
 * a debouncing listener that calls the matching handler on the dialog. The debouncing listener
 * ignores repeat clicks that arrive in quick succession. `unbind` reverses this exactly once, and
 * subclasses extend it by chaining to it.
 */
package co.evterix.bet.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetFullShareDialog_ViewBinding implements Unbinder {
  private BetFullShareDialog target;

  private View qqView;

  private View wechatView;

  private View momentView;

  private View priradexView;

  private View weiboView;

  @UiThread
  public BetFullShareDialog_ViewBinding(BetFullShareDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content view must
    // already be set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    BetFullShareDialog target = this.target;
    // A second call throws instead of quietly doing nothing, and nothing is cleared in that case.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields means any later use of them in the dialog, such as in `show()`
    // or `setTitle`, will fail.
    target.tv_title = null;
    target.tv_content = null;
    target.layout_content = null;
    target.dialog_title = null;

    // Listeners are removed before the references are dropped, so that the views no longer hold
    // the dialog through the anonymous listeners.
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    momentView.setOnClickListener(null);
    momentView = null;
    priradexView.setOnClickListener(null);
    priradexView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
  }

  @UiThread
  public BetFullShareDialog_ViewBinding(final BetFullShareDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the
    // description string is used in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", ViewGroup.class);
    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    // The same local variable is reused for each click view, and each one is also saved to a field
    // so that `unbind` can detach it.
    view = Utils.findRequiredView(source, R.id.layout_share_qq, "method 'onShareQq'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareQq(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_wechat, "method 'onShareWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_moment, "method 'onShareMoment'");
    momentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareMoment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_priradex, "method 'onSharePriradex'");
    priradexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharePriradex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_weibo, "method 'onShareWeibo'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWeibo(p0);
      }
    });
  }
}
