/*
 * Binds the search header row's views into a SearchViewHolder and wires its click. The constructor
 * looks up each required view in the inflated row, stores it in the holder's public fields, and
 * sends debounced clicks on the search container to onSearch. unbind undoes this once, clearing
 * the holder's fields and removing the click listener.
 */
package co.evterix.crew.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class SingleManagerAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SingleManagerAdapter.SearchViewHolder target;

  private View viewRlSearch;

  @UiThread
  public SingleManagerAdapter$SearchViewHolder_ViewBinding(final SingleManagerAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if rl_search is absent from the layout, and the description string
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onSearch'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The view is kept here because unbind clears target's fields first and still needs this
    // reference to detach the listener.
    viewRlSearch = view;
    // The debouncing listener filters rapid repeat clicks before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    target.rlSearchTag = Utils.findRequiredViewAsType(source, R.id.rl_search_tag, "field 'rlSearchTag'", RelativeLayout.class);
    target.rlSearchEdit = Utils.findRequiredViewAsType(source, R.id.rl_search_edit, "field 'rlSearchEdit'", RelativeLayout.class);
    target.ivSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleManagerAdapter.SearchViewHolder target = this.target;
    // target is set to null just below, so a second unbind call reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.rlSearchTag = null;
    target.rlSearchEdit = null;
    target.ivSearchDelete = null;
    target.etSearch = null;

    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
