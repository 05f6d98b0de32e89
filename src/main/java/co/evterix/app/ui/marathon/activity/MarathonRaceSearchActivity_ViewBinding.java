/*
 * Connects MarathonRaceSearchActivity's search field, hint text and refreshable list to its
 * layout, and wires the cancel and back buttons to onClearTextClick and onBack through debounced
 * listeners. unbind may run only once; it nulls those fields and detaches both listeners.
 */
package co.evterix.app.ui.marathon.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class MarathonRaceSearchActivity_ViewBinding implements Unbinder {
  private MarathonRaceSearchActivity target;

  private View btnSearchCancel;

  private View btnTopLeft;

  @UiThread
  public MarathonRaceSearchActivity_ViewBinding(MarathonRaceSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarathonRaceSearchActivity_ViewBinding(final MarathonRaceSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.text_view_hint = Utils.findRequiredViewAsType(source, R.id.text_view_hint, "field 'text_view_hint'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mSwipeRefreshLayout'", SwipeRefreshRecyclerView.class);
    // The two buttons have no fields on the activity; only these holder fields let unbind detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btn_search_cancel, "method 'onClearTextClick'");
    btnSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onBack'");
    btnTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * A second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MarathonRaceSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.text_view_hint = null;
    target.mSwipeRefreshLayout = null;

    btnSearchCancel.setOnClickListener(null);
    btnSearchCancel = null;
    btnTopLeft.setOnClickListener(null);
    btnTopLeft = null;
  }
}
