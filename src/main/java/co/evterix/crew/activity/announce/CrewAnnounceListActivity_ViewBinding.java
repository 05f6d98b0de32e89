/*
 * Connects the announce list layout's views to the activity's public fields and routes clicks on
 * the add button to gotoPostAnnounce; unbind clears those fields and the listener again.
 */
package co.evterix.crew.activity.announce;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class CrewAnnounceListActivity_ViewBinding implements Unbinder {
  private CrewAnnounceListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewFabAddMsgBoard;

  @UiThread
  public CrewAnnounceListActivity_ViewBinding(CrewAnnounceListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewAnnounceListActivity_ViewBinding(final CrewAnnounceListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, with the quoted text naming the field in the
    // error.
    target.recycler_view_crew_announce_list = Utils.findRequiredViewAsType(source, R.id.recycler_view_crew_announce_list, "field 'recycler_view_crew_announce_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_add_msg_board, "field 'fab_add_msg_board' and method 'gotoPostAnnounce'");
    target.fab_add_msg_board = view;
    viewFabAddMsgBoard = view;
    // The debouncing listener drops rapid repeat taps, so gotoPostAnnounce runs once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPostAnnounce();
      }
    });
    target.ll_crew_announce_no_data = Utils.findRequiredView(source, R.id.ll_crew_announce_no_data, "field 'll_crew_announce_no_data'");
    target.tv_crew_announce_no_data = Utils.findRequiredViewAsType(source, R.id.tv_crew_announce_no_data, "field 'tv_crew_announce_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewAnnounceListActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_crew_announce_list = null;
    target.fab_add_msg_board = null;
    target.ll_crew_announce_no_data = null;
    target.tv_crew_announce_no_data = null;

    viewFabAddMsgBoard.setOnClickListener(null);
    viewFabAddMsgBoard = null;
  }
}
