/*
 * Connects a RunningController to its layout. The constructor finds each required view under the
 * source view by id, stores it in the controller's public fields, and gives the clickable ones
 * listeners that call the controller's handlers. unbind removes those listeners and clears every
 * field. The four clickable views are also kept here so their listeners can still be removed after
 * the controller's fields are nulled.
 */
package co.evterix.app.ui.record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.CircleProgressButton;

public class RunningController_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to detect a repeated
   * call.
   */
  private RunningController target;

  private View viewFlCamera;

  private View viewBtnRunGoOn;

  private View viewBtnRunPause;

  private View viewFlLock;

  @UiThread
  public RunningController_ViewBinding(final RunningController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent under source. A layout
    // missing any of these views fails at bind time, not later through a null field.
    view = Utils.findRequiredView(source, R.id.fl_camera, "field 'fl_camera' and method 'onCamera'");
    target.fl_camera = view;
    viewFlCamera = view;
    // The debouncing listener drops further clicks until a posted re-enable runs on the main
    // thread, so a rapid double tap does not run onCamera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera(p0);
      }
    });
    target.layout_controller = Utils.findRequiredView(source, R.id.layout_controller, "field 'layout_controller'");
    target.layout_running_status_pause = Utils.findRequiredView(source, R.id.layout_running_status_pause, "field 'layout_running_status_pause'");
    target.layout_running_status_track_pause = Utils.findRequiredView(source, R.id.layout_running_status_track_pause, "field 'layout_running_status_track_pause'");
    view = Utils.findRequiredView(source, R.id.btn_run_go_on, "field 'btn_run_go_on' and method 'onContinue'");
    target.btn_run_go_on = view;
    viewBtnRunGoOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue(p0);
      }
    });
    // findRequiredViewAsType both looks up and type-checks the view, throwing if it is not a
    // CircleProgressButton, since the controller sets progress listeners on these.
    target.btn_run_finish = Utils.findRequiredViewAsType(source, R.id.btn_run_finish, "field 'btn_run_finish'", CircleProgressButton.class);
    target.btn_run_finish_track = Utils.findRequiredViewAsType(source, R.id.btn_run_finish_track, "field 'btn_run_finish_track'", CircleProgressButton.class);
    view = Utils.findRequiredView(source, R.id.btn_run_pause, "field 'btn_run_pause' and method 'onRunPause'");
    // castView throws if the found view is not a RunStartButton, because the controller calls
    // refreshText on it.
    target.btn_run_pause = Utils.castView(view, R.id.btn_run_pause, "field 'btn_run_pause'", RunStartButton.class);
    viewBtnRunPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRunPause(p0);
      }
    });
    target.layout_button1 = Utils.findRequiredView(source, R.id.layout_button1, "field 'layout_button1'");
    target.layout_button2 = Utils.findRequiredView(source, R.id.layout_button2, "field 'layout_button2'");
    view = Utils.findRequiredView(source, R.id.fl_lock, "field 'fl_lock' and method 'onLock'");
    target.fl_lock = view;
    viewFlLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLock(p0);
      }
    });
    target.layout_lock = Utils.findRequiredView(source, R.id.layout_lock, "field 'layout_lock'");
    target.btn_unlock = Utils.findRequiredViewAsType(source, R.id.btn_unlock, "field 'btn_unlock'", CircleProgressButton.class);
    target.fake_view_bg = Utils.findRequiredView(source, R.id.fake_view_bg, "field 'fake_view_bg'");
    target.fake_ico_iv = Utils.findRequiredView(source, R.id.fake_ico_iv, "field 'fake_ico_iv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningController target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_camera = null;
    target.layout_controller = null;
    target.layout_running_status_pause = null;
    target.layout_running_status_track_pause = null;
    target.btn_run_go_on = null;
    target.btn_run_finish = null;
    target.btn_run_finish_track = null;
    target.btn_run_pause = null;
    target.layout_button1 = null;
    target.layout_button2 = null;
    target.fl_lock = null;
    target.layout_lock = null;
    target.btn_unlock = null;
    target.fake_view_bg = null;
    target.fake_ico_iv = null;

    // Listeners are removed through the saved references because the controller's own fields were
    // cleared just above.
    viewFlCamera.setOnClickListener(null);
    viewFlCamera = null;
    viewBtnRunGoOn.setOnClickListener(null);
    viewBtnRunGoOn = null;
    viewBtnRunPause.setOnClickListener(null);
    viewBtnRunPause = null;
    viewFlLock.setOnClickListener(null);
    viewFlLock = null;
  }
}
