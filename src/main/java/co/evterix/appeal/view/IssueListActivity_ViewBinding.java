/*
 * Binds the issue picker's recycler view, data layout and empty layout from its view tree and
 * clears them on unbind. The one-argument constructor uses the window's decor view. Unbind nulls
 * its activity reference before the fields, so a second call throws IllegalStateException.
 */
package co.evterix.appeal.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.appeal.R;

public class IssueListActivity_ViewBinding implements Unbinder {
  private IssueListActivity target;

  @UiThread
  public IssueListActivity_ViewBinding(IssueListActivity target) {
    // This must run after setContentView; otherwise the required lookups find no views and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueListActivity_ViewBinding(IssueListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // layout_data and layout_empty are the two panels that showRunIssues switches between.
    target.layout_data = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layout_data'", LinearLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.layout_data = null;
    target.layout_empty = null;
  }
}
