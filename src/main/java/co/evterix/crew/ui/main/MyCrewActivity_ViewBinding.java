/*
 * Finds the crew home page's views by id under a root view and assigns them to the activity's
 * fields, then clears those fields on unbind. The one-argument constructor uses the window's decor
 * view as the root. unbind may run only once per binding.
 */
package co.evterix.crew.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;

/**
 * Binds the crew home page's views (what ButterKnife's processor makes from its annotations).
 */
public class MyCrewActivity_ViewBinding implements Unbinder {
  private MyCrewActivity target;

  @UiThread
  public MyCrewActivity_ViewBinding(MyCrewActivity target) {
    // The decor view holds the whole window, so the lookup covers all of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCrewActivity_ViewBinding(MyCrewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when an id is missing or its view has another type, and
    // the quoted field name goes into that error.
    target.sr_crew = Utils.findRequiredViewAsType(source, R.id.sr_crew, "field 'sr_crew'", SwipeRefreshLayout.class);
    target.rv_crew = Utils.findRequiredViewAsType(source, R.id.rv_crew, "field 'rv_crew'", RecyclerView.class);
    target.ivCrewTopNotice = Utils.findRequiredViewAsType(source, R.id.iv_crew_top_notice, "field 'ivCrewTopNotice'", ImageView.class);
    target.ivCrewTopAct = Utils.findRequiredViewAsType(source, R.id.iv_crew_top_act, "field 'ivCrewTopAct'", ImageView.class);
    target.ivCrewTopMember = Utils.findRequiredViewAsType(source, R.id.iv_crew_top_member, "field 'ivCrewTopMember'", ImageView.class);
    target.ivCrewTopMore = Utils.findRequiredViewAsType(source, R.id.iv_crew_top_more, "field 'ivCrewTopMore'", ImageView.class);
    target.ivMoreUnreadDot = Utils.findRequiredViewAsType(source, R.id.iv_more_unread_dot, "field 'ivMoreUnreadDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCrewActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbind.
    target.sr_crew = null;
    target.rv_crew = null;
    target.ivCrewTopNotice = null;
    target.ivCrewTopAct = null;
    target.ivCrewTopMember = null;
    target.ivCrewTopMore = null;
    target.ivMoreUnreadDot = null;
  }
}
