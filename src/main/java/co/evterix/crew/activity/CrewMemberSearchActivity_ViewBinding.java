/*
 * Binds CrewMemberSearchActivity's views and click handlers: the constructor looks up the list and
 * the search field and sends taps on the search and clear controls to onSearch and onSearchDelete.
 * The one-argument constructor binds against the activity's window decor view, and unbind undoes
 * all of it.
 */
package co.evterix.crew.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class CrewMemberSearchActivity_ViewBinding implements Unbinder {
  private CrewMemberSearchActivity target;

  private View searchView;
  private View searchDeleteView;

  @UiThread
  public CrewMemberSearchActivity_ViewBinding(CrewMemberSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewMemberSearchActivity_ViewBinding(final CrewMemberSearchActivity target, View source) {
    this.target = target;

    target.rv_crew_search = Utils.findRequiredViewAsType(source, R.id.rv_crew_search, "field 'rv_crew_search'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    // findRequiredView throws if the id is not in the layout, naming the field or method in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    searchView = view;
    // DebouncingOnClickListener drops a click that follows another right away, so a double tap
    // starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "method 'onSearchDelete'");
    searchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchDelete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewMemberSearchActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_crew_search = null;
    target.et_search = null;

    // Removing the listeners drops the views' hold on the activity captured by the anonymous
    // handlers.
    searchView.setOnClickListener(null);
    searchView = null;
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
  }
}
