/*
 * Wires RecordDataMatchView's two text fields and its item click to views that are looked up by id
 * in the given source view, and undoes that wiring in unbind. Each click on the item view passes
 * through a debouncing listener before it reaches target.onMatchClick. unbind clears the fields
 * and the listener, and it works only once.
 */
package co.evterix.middleware.widget.run.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class RecordDataMatchView_ViewBinding implements Unbinder {
  private RecordDataMatchView target;

  private View clickView;

  @UiThread
  public RecordDataMatchView_ViewBinding(RecordDataMatchView target) {
    this(target, target);
  }

  @UiThread
  public RecordDataMatchView_ViewBinding(final RecordDataMatchView target, View source) {
    this.target = target;

    target.tv_match_name = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tv_match_name'", TextView.class);
    target.tv_show_report = Utils.findRequiredViewAsType(source, R.id.tv_show_report, "field 'tv_show_report'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.itemView, "method 'onMatchClick'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDataMatchView target = this.target;
    // target is set to null just below, so a second call finds it null and throws instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_match_name = null;
    target.tv_show_report = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
