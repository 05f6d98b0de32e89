/*
 * Assigns each of WeeklyReportCardView's annotated fields from a view found by id under a source
 * view, and routes clicks on the detail button to onDetail. Every lookup is required: a missing id
 * or a view of the wrong type fails with an exception while this object is being built. unbind
 * reverses the work by nulling the fields and removing the click listener, and it may run only
 * once per instance.
 */
package co.evterix.weeklyReport.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.other.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class WeeklyReportCardView_ViewBinding implements Unbinder {
  private WeeklyReportCardView target;

  private View btnDetailView;

  @UiThread
  public WeeklyReportCardView_ViewBinding(WeeklyReportCardView target) {
    // Uses the card itself as the root that is searched, since the card's layout is inflated
    // directly into it.
    this(target, target);
  }

  @UiThread
  public WeeklyReportCardView_ViewBinding(final WeeklyReportCardView target, View source) {
    this.target = target;

    View view;
    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.layout_child_card = Utils.findRequiredViewAsType(source, R.id.layout_child_card, "field 'layout_child_card'", ViewGroup.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.layout_distance_and_pace = Utils.findRequiredViewAsType(source, R.id.layout_distance_and_pace, "field 'layout_distance_and_pace'", ViewGroup.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_pace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'tv_pace'", TextView.class);
    target.tv_badge_count = Utils.findRequiredViewAsType(source, R.id.tv_badge_count, "field 'tv_badge_count'", TextView.class);
    target.layout_race = Utils.findRequiredViewAsType(source, R.id.layout_race, "field 'layout_race'", LinearLayout.class);
    target.layout_race_wrapper = Utils.findRequiredViewAsType(source, R.id.layout_race_wrapper, "field 'layout_race_wrapper'", ViewGroup.class);
    target.layout_badge_wrapper = Utils.findRequiredViewAsType(source, R.id.layout_badge_wrapper, "field 'layout_badge_wrapper'", ViewGroup.class);
    target.layout_daily = Utils.findRequiredViewAsType(source, R.id.layout_daily, "field 'layout_daily'", ViewGroup.class);
    target.tv_daily_content = Utils.findRequiredViewAsType(source, R.id.tv_daily_content, "field 'tv_daily_content'", TextView.class);
    target.tv_daily_source = Utils.findRequiredViewAsType(source, R.id.tv_daily_source, "field 'tv_daily_source'", TextView.class);
    // The description names both the field and the click method, because this single view serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'btn_detail' and method 'onDetail'");
    target.btn_detail = Utils.castView(view, R.id.btn_detail, "field 'btn_detail'", Button.class);
    // Kept separately so unbind can still remove the listener after target's fields have been
    // nulled.
    btnDetailView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap does not call onDetail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then nulled first, so a second call finds null and
    // throws instead of clearing fields twice.
    WeeklyReportCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.layout_child_card = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.layout_distance_and_pace = null;
    target.tv_date = null;
    target.tv_distance = null;
    target.tv_km = null;
    target.tv_pace = null;
    target.tv_badge_count = null;
    target.layout_race = null;
    target.layout_race_wrapper = null;
    target.layout_badge_wrapper = null;
    target.layout_daily = null;
    target.tv_daily_content = null;
    target.tv_daily_source = null;
    target.btn_detail = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer reaches the card.
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
  }
}
