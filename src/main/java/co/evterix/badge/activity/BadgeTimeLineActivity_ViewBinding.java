/*
 * Looks up the badge timeline screen's empty image, list frame and expandable list under a root
 * view and stores them in the activity's fields, then sets those fields back to null on unbind.
 */
package co.evterix.badge.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.badge.R;

/**
 * Binds the timeline screen's empty image, list frame and list (its three @BindView fields), as
 * Butterknife's processor would.
 */
public class BadgeTimeLineActivity_ViewBinding implements Unbinder {
  private BadgeTimeLineActivity target;

  @UiThread
  public BadgeTimeLineActivity_ViewBinding(BadgeTimeLineActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeTimeLineActivity_ViewBinding(BadgeTimeLineActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or its view is not of the stated type,
    // so a layout change fails here, not later.
    target.mIvBadgeWallEmpty = Utils.findRequiredViewAsType(source, R.id.ivBadgeWallEmpty, "field 'mIvBadgeWallEmpty'", ImageView.class);
    target.mRlTimeLine = Utils.findRequiredViewAsType(source, R.id.rlTimeLine, "field 'mRlTimeLine'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeTimeLineActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBadgeWallEmpty = null;
    target.mRlTimeLine = null;
    target.listView = null;
  }
}
