/*
 * Binds the DeviceAuthSuuntoPreviewActivity layout by looking up nine views by id and assigning
 * them to the activity's @BindView fields. It also attaches debounced click listeners that call
 * onCleanAuthClick, onAuthClick and onSyncClick. The three clickable views are kept so that unbind
 * can remove their listeners, and unbind nulls every field it assigned. The activity's
 * ButterKnife.bind(this) call in onCreate reaches this class after setContentView, which the
 * lookups depend on.
 */
package co.evterix.app.watch.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.watch.R;

public class DeviceAuthSuuntoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks it to refuse a second call.
   */
  private DeviceAuthSuuntoPreviewActivity target;

  private View cleanAuthView;

  private View authView;

  private View syncView;

  @UiThread
  public DeviceAuthSuuntoPreviewActivity_ViewBinding(DeviceAuthSuuntoPreviewActivity target) {
    // Searches the whole window, so every id bound below must exist in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAuthSuuntoPreviewActivity_ViewBinding(final DeviceAuthSuuntoPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, the lookup fails with an error naming this field and
    // onCleanAuthClick.
    view = Utils.findRequiredView(source, R.id.tv_device_clean_auth, "field 'tv_device_clean_auth' and method 'onCleanAuthClick'");
    // castView checks the found view against TextView, so a type mismatch in the layout fails here
    // rather than at first use.
    target.tv_device_clean_auth = Utils.castView(view, R.id.tv_device_clean_auth, "field 'tv_device_clean_auth'", TextView.class);
    cleanAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanAuthClick();
      }
    });
    target.iv_device_pre_connect = Utils.findRequiredViewAsType(source, R.id.iv_device_pre_connect, "field 'iv_device_pre_connect'", ImageView.class);
    target.iv_device_connect = Utils.findRequiredViewAsType(source, R.id.iv_device_connect, "field 'iv_device_connect'", ImageView.class);
    target.ll_device_connect = Utils.findRequiredViewAsType(source, R.id.ll_device_connect, "field 'll_device_connect'", LinearLayout.class);
    target.tv_device_info = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tv_device_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_device_auth, "field 'btn_device_auth' and method 'onAuthClick'");
    target.btn_device_auth = Utils.castView(view, R.id.btn_device_auth, "field 'btn_device_auth'", Button.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_sync, "field 'btn_device_sync' and method 'onSyncClick'");
    target.btn_device_sync = Utils.castView(view, R.id.btn_device_sync, "field 'btn_device_sync'", Button.class);
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncClick();
      }
    });
    target.tv_device_hint = Utils.findRequiredViewAsType(source, R.id.tv_device_hint, "field 'tv_device_hint'", TextView.class);
    // This is the only binding beyond those made for DeviceAuthJTourActivity; unbind clears it as
    // well.
    target.tv_uarun_notsupport = Utils.findRequiredViewAsType(source, R.id.tv_uarun_notsupport, "field 'tv_uarun_notsupport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAuthSuuntoPreviewActivity target = this.target;
    // A second unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_clean_auth = null;
    target.iv_device_pre_connect = null;
    target.iv_device_connect = null;
    target.ll_device_connect = null;
    target.tv_device_info = null;
    target.btn_device_auth = null;
    target.btn_device_sync = null;
    target.tv_device_hint = null;
    target.tv_uarun_notsupport = null;

    // Listeners are detached after the fields are cleared, and each stored view is nulled once its
    // listener is gone.
    cleanAuthView.setOnClickListener(null);
    cleanAuthView = null;
    authView.setOnClickListener(null);
    authView = null;
    syncView.setOnClickListener(null);
    syncView = null;
  }
}
