/*
 * Wires the calibration dialog's picker field and its cancel and confirm buttons from the given
 * view, each click going through a listener that ignores rapid repeats; unbind undoes all of it.
 */
package co.evterix.middleware.widget.dailog.run;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.dialog.JRNumberPicker;
import co.evterix.middleware.R;

public class DistanceCalibrationDialog_ViewBinding implements Unbinder {
  private DistanceCalibrationDialog target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public DistanceCalibrationDialog_ViewBinding(final DistanceCalibrationDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and this one also throws if the view is not a
    // JRNumberPicker.
    target.picker_distance = Utils.findRequiredViewAsType(source, R.id.picker_distance, "field 'picker_distance'", JRNumberPicker.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistanceCalibrationDialog target = this.target;
    // A second unbind throws; the target is copied to a local so its picker field can still be
    // nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker_distance = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
