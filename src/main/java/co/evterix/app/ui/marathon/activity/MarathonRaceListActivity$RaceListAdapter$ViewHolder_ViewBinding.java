/*
 * Fills the nine view fields of a RaceListAdapter.ViewHolder from an inflated race row and empties
 * them again on unbind. Every lookup is required, so a row layout that lacks any of these ids
 * throws at bind time, with the field name in the message. unbind may run only once: a second call
 * finds target null and throws IllegalStateException.
 */
package co.evterix.app.ui.marathon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class MarathonRaceListActivity$RaceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private co.evterix.app.ui.marathon.activity.MarathonRaceListActivity.RaceListAdapter.ViewHolder target;

  @UiThread
  public MarathonRaceListActivity$RaceListAdapter$ViewHolder_ViewBinding(co.evterix.app.ui.marathon.activity.MarathonRaceListActivity.RaceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_event_categories = Utils.findRequiredViewAsType(source, R.id.tv_event_categories, "field 'tv_event_categories'", TextView.class);
    target.ll_project_item = Utils.findRequiredViewAsType(source, R.id.ll_project_item, "field 'll_project_item'", LinearLayout.class);
    // The rating bar and the run count use m-prefixed field names that differ from their ids,
    // rc_score and tv_number. The message string names the field, not the id.
    target.mRcScore = Utils.findRequiredViewAsType(source, R.id.rc_score, "field 'mRcScore'", RatingBar.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.tv_event_score = Utils.findRequiredViewAsType(source, R.id.tv_event_score, "field 'tv_event_score'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    co.evterix.app.ui.marathon.activity.MarathonRaceListActivity.RaceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at once instead of nulling an
    // already cleared holder again.
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.tv_month = null;
    target.tv_location = null;
    target.tv_event_categories = null;
    target.ll_project_item = null;
    target.mRcScore = null;
    target.mTvNumber = null;
    target.tv_event_score = null;
  }
}
