/*
 * Binds the fields declared on ConsumeHeatCardView after the base binding has done its part.
 * unbind clears those fields and then hands over to the base unbind.
 */
package co.evterix.middleware.widget.run.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ConsumeHeatCardView_ViewBinding extends RunBaseShareView_ViewBinding {
  private ConsumeHeatCardView target;

  @UiThread
  public ConsumeHeatCardView_ViewBinding(ConsumeHeatCardView target) {
    this(target, target);
  }

  @UiThread
  public ConsumeHeatCardView_ViewBinding(ConsumeHeatCardView target, View source) {
    super(target, source);

    this.target = target;

    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", SimpleDraweeView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_daka = Utils.findRequiredViewAsType(source, R.id.tv_daka, "field 'tv_daka'", TextView.class);
    // tv_content, tv_date and tv_daka are looked up again here, so the same view objects appear
    // both as single fields and in zhTextViews. All five lookups are required, so
    // listFilteringNull has no nulls to drop.
    target.zhTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'zhTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_daka, "field 'zhTextViews'", TextView.class));
  }

  @Override
  public void unbind() {
    ConsumeHeatCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above; the own fields are cleared before
    // super.unbind runs the base cleanup.
    this.target = null;

    target.iv_logo = null;
    target.tv_date = null;
    target.tv_content = null;
    target.tv_daka = null;
    target.zhTextViews = null;

    super.unbind();
  }
}
