/*
 * Wires the keypad's twelve keys to the keypad. The constructor finds each key by id, stores the
 * dot key as tv_dot, and gives each key a debounced click listener that calls onDotClick,
 * onNumClick or onDelClick. Each key view is also kept in a field here so that unbind can remove
 * its listener. unbind clears tv_dot and all the listeners, and may be called only once.
 */
package co.evterix.app.running.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class TargetKeyboardView_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind, which uses the null check to detect a second call.
   */
  private TargetKeyboardView target;

  private View dotView;

  private View num1View;

  private View num2View;

  private View num3View;

  private View num4View;

  private View num5View;

  private View num6View;

  private View num7View;

  private View num8View;

  private View num9View;

  private View num0View;

  private View deleteView;

  @UiThread
  public TargetKeyboardView_ViewBinding(TargetKeyboardView target) {
    // The keypad is its own root, so it serves as both the target and the view that is searched.
    this(target, target);
  }

  @UiThread
  public TargetKeyboardView_ViewBinding(final TargetKeyboardView target, View source) {
    this.target = target;

    View view;
    // The dot key is both a field and a click target, so it is looked up once, cast to TextView
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_dot, "field 'tv_dot' and method 'onDotClick'");
    target.tv_dot = Utils.castView(view, R.id.tv_dot, "field 'tv_dot'", TextView.class);
    dotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDotClick();
      }
    });
    // Each digit key passes the clicked view on, because onNumClick reads its id to pick the
    // digit; the dot and delete handlers take no arguments.
    view = Utils.findRequiredView(source, R.id.tv_num_1, "method 'onNumClick'");
    num1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_2, "method 'onNumClick'");
    num2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_3, "method 'onNumClick'");
    num3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_4, "method 'onNumClick'");
    num4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_5, "method 'onNumClick'");
    num5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_6, "method 'onNumClick'");
    num6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_7, "method 'onNumClick'");
    num7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_8, "method 'onNumClick'");
    num8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_9, "method 'onNumClick'");
    num9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    // The zero key reaches the default branch of onNumClick's switch, which yields 0.
    view = Utils.findRequiredView(source, R.id.tv_num_0, "method 'onNumClick'");
    num0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumClick(p0);
      }
    });
    // The delete key only needs a click listener, so the view is found without a cast.
    view = Utils.findRequiredView(source, R.id.fl_delete, "method 'onDelClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetKeyboardView target = this.target;
    // A second unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this line tv_dot is null, so setDotVisibable must not be called until the keypad is
    // bound again.
    target.tv_dot = null;

    // Removing each listener drops its reference to the keypad, so the key views no longer call
    // into it after unbind.
    dotView.setOnClickListener(null);
    dotView = null;
    num1View.setOnClickListener(null);
    num1View = null;
    num2View.setOnClickListener(null);
    num2View = null;
    num3View.setOnClickListener(null);
    num3View = null;
    num4View.setOnClickListener(null);
    num4View = null;
    num5View.setOnClickListener(null);
    num5View = null;
    num6View.setOnClickListener(null);
    num6View = null;
    num7View.setOnClickListener(null);
    num7View = null;
    num8View.setOnClickListener(null);
    num8View = null;
    num9View.setOnClickListener(null);
    num9View = null;
    num0View.setOnClickListener(null);
    num0View = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
