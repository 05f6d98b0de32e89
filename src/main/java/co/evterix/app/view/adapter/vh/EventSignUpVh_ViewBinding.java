/*
 * Fills the twelve view fields of an EventSignUpVh from its row layout and routes clicks on the
 * ll_content area to the holder's onItemClick; unbind clears the fields and removes that listener.
 */
package co.evterix.app.view.adapter.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Links the row's views and its click to an EventSignUpVh (no file held this binding).
 */
public class EventSignUpVh_ViewBinding implements Unbinder {
  private EventSignUpVh target;

  /**
   * Kept so that unbind can remove the click listener it sets.
   */
  private View contentView;

  @UiThread
  public EventSignUpVh_ViewBinding(final EventSignUpVh target, View source) {
    this.target = target;

    target.iv_event_cover = Utils.findRequiredViewAsType(source, R.id.iv_event_cover, "field 'iv_event_cover'", SimpleDraweeView.class);
    target.tv_event_title = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tv_event_title'", TextView.class);
    target.tv_event_date = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tv_event_date'", TextView.class);
    target.rc_event_score = Utils.findRequiredViewAsType(source, R.id.rc_event_score, "field 'rc_event_score'", RatingBar.class);
    target.tv_event_score = Utils.findRequiredViewAsType(source, R.id.tv_event_score, "field 'tv_event_score'", TextView.class);
    // The tv_address field is filled from the view whose id is tv_place.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_address'", TextView.class);
    target.tv_race_date_date_tips = Utils.findRequiredViewAsType(source, R.id.tv_race_date_date_tips, "field 'tv_race_date_date_tips'", TextView.class);
    target.tv_to_score = Utils.findRequiredViewAsType(source, R.id.tv_to_score, "field 'tv_to_score'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_event_project = Utils.findRequiredViewAsType(source, R.id.tv_event_project, "field 'tv_event_project'", TextView.class);
    target.ll_event_score = Utils.findRequiredViewAsType(source, R.id.ll_event_score, "field 'll_event_score'", LinearLayout.class);
    target.rl_race_date_tip = Utils.findRequiredViewAsType(source, R.id.rl_race_date_tip, "field 'rl_race_date_tip'", RelativeLayout.class);
    // The string names the bound method for the error raised when ll_content is missing.
    contentView = Utils.findRequiredView(source, R.id.ll_content, "method 'onItemClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap calls onItemClick once.
    contentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target is captured as a final parameter, so this still calls the holder it was bound
        // to.
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventSignUpVh target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_event_cover = null;
    target.tv_event_title = null;
    target.tv_event_date = null;
    target.rc_event_score = null;
    target.tv_event_score = null;
    target.tv_address = null;
    target.tv_race_date_date_tips = null;
    target.tv_to_score = null;
    target.tv_delete = null;
    target.tv_event_project = null;
    target.ll_event_score = null;
    target.rl_race_date_tip = null;

    // Removing the listener stops clicks from reaching a holder whose fields are now null.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
