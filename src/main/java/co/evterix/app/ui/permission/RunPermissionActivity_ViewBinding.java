/*
 * Connects RunPermissionActivity's view fields and click handlers to the views of its inflated
 * layout, then tears those links down again. The constructor looks up each required id under a
 * root view and writes the result straight into the activity's fields. It also attaches debounced
 * listeners that call seven activity methods, and it keeps every view that carries a listener in a
 * private field here. unbind must run once, after the constructor, to null every activity field
 * and remove every listener; a second call throws.
 */
package co.evterix.app.ui.permission;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunPermissionActivity_ViewBinding implements Unbinder {

  /**
   * The bound target. unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private RunPermissionActivity activity;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window content.
   * This must therefore run after setContentView, or the required lookups below throw.
   */
  @UiThread
  public RunPermissionActivity_ViewBinding(RunPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The activity's fields are assigned directly from
   * this class, so they must not be private in the activity.
   */
  @UiThread
  public RunPermissionActivity_ViewBinding(final RunPermissionActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class. The quoted text names the field in that error.
    activity.ll_permission_floating_window = Utils.findRequiredViewAsType(source, R.id.ll_permission_floating_window, "field 'll_permission_floating_window'", LinearLayout.class);
    View view;
    // A view that has both a field and a handler is fetched untyped once. castView then types it
    // for the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_permission_floating_window, "field 'tv_permission_floating_window' and method 'onFloatingWindowClick'");
    activity.tv_permission_floating_window = Utils.castView(view, R.id.tv_permission_floating_window, "field 'tv_permission_floating_window'", TextView.class);
    // Kept so unbind can remove the listener; the field is declared at the bottom of the class.
    floatingWindowView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next posted frame, so
    // a burst of taps calls onFloatingWindowClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onFloatingWindowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission_battery, "field 'tv_permission_battery' and method 'onBatteryClick'");
    activity.tv_permission_battery = Utils.castView(view, R.id.tv_permission_battery, "field 'tv_permission_battery'", TextView.class);
    batteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBatteryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission_background, "field 'tv_permission_background' and method 'onBackgroundClick'");
    activity.tv_permission_background = Utils.castView(view, R.id.tv_permission_background, "field 'tv_permission_background'", TextView.class);
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBackgroundClick();
      }
    });
    // These views get only a field and no listener, so unbind just nulls them.
    activity.ll_permission_battery = Utils.findRequiredViewAsType(source, R.id.ll_permission_battery, "field 'll_permission_battery'", LinearLayout.class);
    activity.ll_permission_miui = Utils.findRequiredViewAsType(source, R.id.ll_permission_miui, "field 'll_permission_miui'", LinearLayout.class);
    activity.ll_permission_vivo = Utils.findRequiredViewAsType(source, R.id.ll_permission_vivo, "field 'll_permission_vivo'", LinearLayout.class);
    activity.ll_permission_course_step = Utils.findRequiredViewAsType(source, R.id.ll_permission_course_step, "field 'll_permission_course_step'", LinearLayout.class);
    activity.ll_permission_course = Utils.findRequiredViewAsType(source, R.id.ll_permission_course, "field 'll_permission_course'", LinearLayout.class);
    activity.tv_permission_hint = Utils.findRequiredViewAsType(source, R.id.tv_permission_hint, "field 'tv_permission_hint'", TextView.class);
    activity.course_step_scroll_view = Utils.findRequiredViewAsType(source, R.id.course_step_scroll_view, "field 'course_step_scroll_view'", HorizontalScrollView.class);
    activity.tvPermissionBatteryTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_battery_title, "field 'tvPermissionBatteryTitle'", TextView.class);
    activity.tvPermissionBatteryDescrption = Utils.findRequiredViewAsType(source, R.id.tv_permission_battery_descrption, "field 'tvPermissionBatteryDescrption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_permission_notifaction, "field 'tvPermissionNotifaction' and method 'onNotificationClick'");
    activity.tvPermissionNotifaction = Utils.castView(view, R.id.tv_permission_notifaction, "field 'tvPermissionNotifaction'", TextView.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onNotificationClick();
      }
    });
    activity.tvPermissionDescrption = Utils.findRequiredViewAsType(source, R.id.tv_permission_text, "field 'tvPermissionDescrption'", TextView.class);
    activity.tvPermissionNotificationMain = Utils.findRequiredViewAsType(source, R.id.tv_permission_notifaction_main, "field 'tvPermissionNotificationMain'", LinearLayout.class);
    activity.tv_always_gps_text = Utils.findRequiredViewAsType(source, R.id.tv_always_gps_text, "field 'tv_always_gps_text'", TextView.class);
    activity.tv_always_permission_gps_main = Utils.findRequiredViewAsType(source, R.id.tv_always_permission_gps_main, "field 'tv_always_permission_gps_main'", LinearLayout.class);
    // Handler-only binding: the activity has no field for this view, so the view is stored solely
    // in gpsView so that unbind can remove its listener. The MIUI and vivo views below work the
    // same way.
    view = Utils.findRequiredView(source, R.id.tv_always_gps, "method 'tvAlwaysLocationPermission'");
    gpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.tvAlwaysLocationPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission_miui, "method 'onMiuiClick'");
    miuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onMiuiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission_vivo, "method 'onVivoClick'");
    vivoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onVivoClick();
      }
    });
  }

  /**
   * CallSuper means a subclass overriding unbind must call this method, so the fields and
   * listeners are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    RunPermissionActivity activity = this.activity;
    // The target is nulled before the views are cleared. A second call therefore fails here,
    // instead of dereferencing view fields that are already null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling these fields stops the activity from referencing views once its layout is gone.
    // Activity code that reads them after this point gets null.
    activity.ll_permission_floating_window = null;
    activity.tv_permission_floating_window = null;
    activity.tv_permission_battery = null;
    activity.tv_permission_background = null;
    activity.ll_permission_battery = null;
    activity.ll_permission_miui = null;
    activity.ll_permission_vivo = null;
    activity.ll_permission_course_step = null;
    activity.ll_permission_course = null;
    activity.tv_permission_hint = null;
    activity.course_step_scroll_view = null;
    activity.tvPermissionBatteryTitle = null;
    activity.tvPermissionBatteryDescrption = null;
    activity.tvPermissionNotifaction = null;
    activity.tvPermissionDescrption = null;
    activity.tvPermissionNotificationMain = null;
    activity.tv_always_gps_text = null;
    activity.tv_always_permission_gps_main = null;

    // Removing each listener detaches the anonymous listener, which captures the activity, from
    // its view. The view field is then nulled, so this binding holds no views afterwards.
    floatingWindowView.setOnClickListener(null);
    floatingWindowView = null;
    batteryView.setOnClickListener(null);
    batteryView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    gpsView.setOnClickListener(null);
    gpsView = null;
    miuiView.setOnClickListener(null);
    miuiView = null;
    vivoView.setOnClickListener(null);
    vivoView = null;
  }

  /**
   * The seven views that hold listeners, kept only so unbind can detach them.
   */
  private View floatingWindowView;
  private View batteryView;
  private View backgroundView;
  private View notificationView;
  private View gpsView;
  private View miuiView;
  private View vivoView;
}
