/*
 * Connects a RecordScoreShareView to its twenty child views. The constructor finds each required
 * id in the source view, checks the view's class and assigns the matching public field, and unbind
 * sets every one of those fields back to null. The avatar, mask and name ids come from
 * co.evterix.im.R and the rest from co.evterix.app.R, matching the annotations on the view. The
 * view's own lookups depend on this mapping, so an id renamed in the layout has to change here as
 * well.
 */
package co.evterix.app.ui.record.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.im.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RecordScoreShareView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private RecordScoreShareView target;

  @UiThread
  public RecordScoreShareView_ViewBinding(RecordScoreShareView target) {
    // The view acts as both the target and the search root, which is the case when it binds
    // itself.
    this(target, target);
  }

  @UiThread
  public RecordScoreShareView_ViewBinding(RecordScoreShareView target, View source) {
    this.target = target;

    // Lookups run in this order; the first missing or wrongly typed view makes ButterKnife throw
    // with that field's description, and the fields after it are left unassigned.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    // mask is looked up as a plain View with no class check, matching the View type of its field.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_share_title = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_share_title, "field 'tv_share_title'", TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.iv_background, "field 'iv_background'", SimpleDraweeView.class);
    target.tvScoreMeter = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_score_meter, "field 'tvScoreMeter'", TextView.class);
    target.tvScoreTime = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_score_time, "field 'tvScoreTime'", TextView.class);
    target.tvScoreHour = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_score_hour, "field 'tvScoreHour'", TextView.class);
    target.tvKilocalorie = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_kilocalorie, "field 'tvKilocalorie'", TextView.class);
    target.tvScoreKm = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_score_km, "field 'tvScoreKm'", TextView.class);
    target.tvScoreSpeed = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_score_speed, "field 'tvScoreSpeed'", TextView.class);
    target.tvScoreWeek = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_score_week, "field 'tvScoreWeek'", TextView.class);
    target.tvTenNum = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_ten_num, "field 'tvTenNum'", TextView.class);
    target.tvHalfNum = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_half_num, "field 'tvHalfNum'", TextView.class);
    target.tvFullNum = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_full_num, "field 'tvFullNum'", TextView.class);
    target.tvTenName = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_ten_name, "field 'tvTenName'", TextView.class);
    target.tvHalfName = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_half_name, "field 'tvHalfName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    // This slot has to be an ImageView, because the view sets either a QR bitmap or a fallback
    // drawable on it during construction.
    target.ivShareToDownloadApp = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.iv_share_to_download_app, "field 'ivShareToDownloadApp'", ImageView.class);
    target.ll_count = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.ll_count, "field 'll_count'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordScoreShareView target = this.target;
    // target is read and nulled before any field is touched, so a repeated unbind throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field is null, so later calls such as refreshShareData
    // that touch them can no longer work on this view.
    target.iv_avatar = null;
    target.mask = null;
    target.tv_name = null;
    target.tv_share_title = null;
    target.iv_background = null;
    target.tvScoreMeter = null;
    target.tvScoreTime = null;
    target.tvScoreHour = null;
    target.tvKilocalorie = null;
    target.tvScoreKm = null;
    target.tvScoreSpeed = null;
    target.tvScoreWeek = null;
    target.tvTenNum = null;
    target.tvHalfNum = null;
    target.tvFullNum = null;
    target.tvTenName = null;
    target.tvHalfName = null;
    target.tvFullName = null;
    target.ivShareToDownloadApp = null;
    target.ll_count = null;
  }
}
