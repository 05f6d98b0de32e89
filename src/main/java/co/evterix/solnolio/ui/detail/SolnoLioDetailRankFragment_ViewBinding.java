/*
 * Finds the rank list and its empty-text view under the inflated root and assigns them to the
 * fragment's fields. Each lookup throws, naming the field, if the id is missing or has another
 * type.
 */
package co.evterix.solnolio.ui.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.solnolio.R;

/**
 * Connects the rank list and its empty text to SolnoLioDetailRankFragment's fields.
 */
public class SolnoLioDetailRankFragment_ViewBinding implements Unbinder {
  private SolnoLioDetailRankFragment target;

  @UiThread
  public SolnoLioDetailRankFragment_ViewBinding(SolnoLioDetailRankFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_domain_rank, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_domain_rank_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first so that a repeated unbind() throws, then nulls both fields.
    SolnoLioDetailRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
