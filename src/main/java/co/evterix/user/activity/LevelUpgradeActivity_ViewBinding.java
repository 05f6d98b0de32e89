/*
 * Looks up the six view fields of LevelUpgradeActivity by resource id and sets them to null again
 * on unbind.
 */
package co.evterix.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.user.R;

public class LevelUpgradeActivity_ViewBinding implements Unbinder {
  private LevelUpgradeActivity target;

  /**
   * The decor view is the lookup root, so binding needs the content view to be set first.
   */
  @UiThread
  public LevelUpgradeActivity_ViewBinding(LevelUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing or has another type, and the quoted field
   * name appears in that message.
   */
  @UiThread
  public LevelUpgradeActivity_ViewBinding(LevelUpgradeActivity target, View source) {
    this.target = target;

    target.ivLevelImg = Utils.findRequiredViewAsType(source, R.id.iv_level_img, "field 'ivLevelImg'", ImageView.class);
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTitle'", TextView.class);
    target.tvUpgradeDate = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_date, "field 'tvUpgradeDate'", TextView.class);
    target.llLevelMark = Utils.findRequiredViewAsType(source, R.id.ll_level_mark, "field 'llLevelMark'", LinearLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", TextView.class);
  }

  /**
   * target is cleared before the fields, so a repeated unbind throws IllegalStateException instead
   * of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    LevelUpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevelImg = null;
    target.tvLevelTitle = null;
    target.tvUpgradeDate = null;
    target.llLevelMark = null;
    target.btn_close = null;
    target.btn_share = null;
  }
}
