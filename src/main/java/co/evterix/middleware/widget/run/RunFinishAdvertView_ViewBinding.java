/*
 * Binds a RunFinishAdvertView's image and title fields from a source view. It also forwards taps
 * on the itemView container to onItemClick through a debouncing listener. unbind clears both
 * fields and that listener, and it may run only once.
 */
package co.evterix.middleware.widget.run;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RunFinishAdvertView_ViewBinding implements Unbinder {
  private RunFinishAdvertView target;

  private View itemView;

  @UiThread
  public RunFinishAdvertView_ViewBinding(RunFinishAdvertView target) {
    this(target, target);
  }

  @UiThread
  public RunFinishAdvertView_ViewBinding(final RunFinishAdvertView target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The container is looked up only to attach the click listener and is not stored on the
    // target. This class keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunFinishAdvertView target = this.target;
    // A second call throws, because the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_title = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
