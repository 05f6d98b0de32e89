/*
 * Binds DailyCardView's own fields after the base binding has run. There are ten single views and
 * the nine-view zhTextViews list, each looked up as a required view of the stated type. unbind
 * nulls these fields and then runs the base unbind; calling it twice throws.
 */
package co.evterix.middleware.widget.run.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class DailyCardView_ViewBinding extends RunBaseShareView_ViewBinding {
  private DailyCardView target;

  @UiThread
  public DailyCardView_ViewBinding(DailyCardView target) {
    // Uses the card itself as the search root.
    this(target, target);
  }

  @UiThread
  public DailyCardView_ViewBinding(DailyCardView target, View source) {
    // The base binding runs before any field declared on DailyCardView is set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType also casts, so a view of another type fails here; for example, a
    // layout_daily_content that is not a LinearLayout would fail.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_festival = Utils.findRequiredViewAsType(source, R.id.tv_festival, "field 'tv_festival'", TextView.class);
    target.tv_week_festival_splite = Utils.findRequiredViewAsType(source, R.id.tv_week_festival_splite, "field 'tv_week_festival_splite'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_kilo = Utils.findRequiredViewAsType(source, R.id.tv_kilo, "field 'tv_kilo'", TextView.class);
    target.layout_run_record = Utils.findRequiredViewAsType(source, R.id.layout_run_record, "field 'layout_run_record'", ViewGroup.class);
    target.layout_daily_content = Utils.findRequiredViewAsType(source, R.id.layout_daily_content, "field 'layout_daily_content'", LinearLayout.class);
    // Several list members are also single fields, such as tv_week, tv_festival and tv_content, so
    // the list holds the same view objects. Every lookup is required, so no nulls reach
    // listFilteringNull.
    target.zhTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_week_festival_splite, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_festival, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_kilo_tip, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_kilocalorie_tip, "field 'zhTextViews'", TextView.class));
  }

  @Override
  public void unbind() {
    DailyCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_date = null;
    target.tv_week = null;
    target.tv_festival = null;
    target.tv_week_festival_splite = null;
    target.tv_content = null;
    target.tv_source = null;
    target.tv_kilo = null;
    target.layout_run_record = null;
    target.layout_daily_content = null;
    // The own fields are cleared before super.unbind, the reverse of the constructor's base-first
    // order.
    target.zhTextViews = null;

    super.unbind();
  }
}
