/*
 * Binds the five view fields of a conflict-record row holder to views looked up by id in an
 * inflated item layout, and clears them on unbind. Each lookup is required, so a missing or
 * wrongly typed view fails when the row is built. The binding keeps the holder in target until
 * unbind.
 */
package co.evterix.middleware.activity.run;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ConflictRecordListActivity$RecordVH_ViewBinding implements Unbinder {
  private ConflictRecordListActivity.RecordVH target;

  @UiThread
  public ConflictRecordListActivity$RecordVH_ViewBinding(ConflictRecordListActivity.RecordVH target,
      View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // iv_problem is declared as a plain View, so only existence is checked and no type cast is
    // made.
    target.iv_problem = Utils.findRequiredView(source, R.id.iv_problem, "field 'iv_problem'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConflictRecordListActivity.RecordVH target = this.target;
    // Unbinding is single-use: target is nulled right after this check, so a second call throws
    // instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_distance = null;
    target.iv_problem = null;
    target.tv_time = null;
    target.tv_source = null;
  }
}
