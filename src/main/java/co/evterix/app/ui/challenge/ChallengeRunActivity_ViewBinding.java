/*
 * Binds ChallengeRunActivity's views for ButterKnife. The constructor looks up each required view
 * by id, stores it in the activity's public fields and attaches debounced click listeners that
 * call startRun, location and back. unbind clears those fields and removes the listeners.
 */
package co.evterix.app.ui.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.map.widget.MultiMapView;

public class ChallengeRunActivity_ViewBinding implements Unbinder {
  private ChallengeRunActivity target;

  private View viewGoRun;

  private View viewLocation;

  private View viewBack;

  @UiThread
  public ChallengeRunActivity_ViewBinding(ChallengeRunActivity target) {
    // This form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeRunActivity_ViewBinding(final ChallengeRunActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has another type, and its description
    // string names the field in the error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.multiMapView, "field 'mapView'", MultiMapView.class);
    target.iv_gps_status = Utils.findRequiredViewAsType(source, R.id.iv_gps_status, "field 'iv_gps_status'", ImageView.class);
    target.iv_load_error = Utils.findRequiredViewAsType(source, R.id.imageview_load_error, "field 'iv_load_error'", ImageView.class);
    target.iv_load_success = Utils.findRequiredViewAsType(source, R.id.imageview_load_success, "field 'iv_load_success'", ImageView.class);
    target.iv_load_timeout = Utils.findRequiredViewAsType(source, R.id.imageview_load_timeout, "field 'iv_load_timeout'", ImageView.class);
    target.iv_load_neterror = Utils.findRequiredViewAsType(source, R.id.imageview_load_neterror, "field 'iv_load_neterror'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_challenge, "field 'progressBar'", ProgressBar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.textView_challenge_tip, "field 'tv_tip'", TextView.class);
    // The go-run view is both the tv_go_run field and the startRun click target, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.textView_challenge_go_run, "field 'tv_go_run' and method 'startRun'");
    target.tv_go_run = Utils.castView(view, R.id.textView_challenge_go_run, "field 'tv_go_run'", TextView.class);
    // Views with listeners are kept so unbind can remove the listeners.
    viewGoRun = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRun(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_challenge_run_location, "method 'location'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_challenge_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeRunActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.iv_gps_status = null;
    target.iv_load_error = null;
    target.iv_load_success = null;
    target.iv_load_timeout = null;
    target.iv_load_neterror = null;
    target.progressBar = null;
    target.tv_tip = null;
    target.tv_go_run = null;

    // Removing the listeners stops these views from holding references to the activity.
    viewGoRun.setOnClickListener(null);
    viewGoRun = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
