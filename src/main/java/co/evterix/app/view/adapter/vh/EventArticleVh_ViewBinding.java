/*
 * Attaches the row's RecyclerView to the recyclerview field of an EventArticleVh, and detaches it
 * again on unbind.
 */
package co.evterix.app.view.adapter.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

/**
 * Binds the article row's grid (no file held this binding).
 */
public class EventArticleVh_ViewBinding implements Unbinder {
  private EventArticleVh target;

  @UiThread
  public EventArticleVh_ViewBinding(EventArticleVh target, View source) {
    this.target = target;

    // ButterKnife fails with an error that names the field when the source has no view with this
    // id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventArticleVh target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
