/*
 * Connects the finish-after-run dialog's annotated fields and its two click handlers to views
 * found under a root view, and undoes this in unbind. The one-argument constructor uses the dialog
 * window's decor view as that root. Every lookup is required: a missing id or a view of the wrong
 * type stops construction with an error that names the field or method. The buttons are kept so
 * unbind can detach their listeners. unbind also nulls the target's fields and can succeed only
 * once.
 */
package co.evterix.training.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TrainFinishAfterRunDialog_ViewBinding implements Unbinder {
  private TrainFinishAfterRunDialog target;

  /**
   * These button references are held only so that unbind can remove the click listeners set on
   * them.
   */
  private View btnCancel;
  private View btnShare;

  @UiThread
  public TrainFinishAfterRunDialog_ViewBinding(TrainFinishAfterRunDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainFinishAfterRunDialog_ViewBinding(final TrainFinishAfterRunDialog target, View source) {
    this.target = target;

    View view;
    target.tvTrainName = Utils.findRequiredViewAsType(source, R.id.tv_train_name, "field 'tvTrainName'", TextView.class);
    target.tvTodayDistance = Utils.findRequiredViewAsType(source, R.id.tv_today_distance, "field 'tvTodayDistance'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.layout_screenshot = Utils.findRequiredView(source, R.id.layout_screenshot, "field 'layout_screenshot'");
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancel = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
    btnShare = view;
    // Same debouncing here, so a double tap cannot build and show two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainFinishAfterRunDialog target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrainName = null;
    target.tvTodayDistance = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvProcess = null;
    target.tvDate = null;
    target.layout_screenshot = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnShare.setOnClickListener(null);
    btnShare = null;
  }
}
