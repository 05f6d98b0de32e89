/*
 * Wires ScanShoeActivity to its layout. The constructor finds each view in source by id, fills
 * four of the activity's fields and sets four click listeners that call its handlers. unbind
 * undoes all of it, and can run only once.
 */
package co.evterix.shoe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.shoe.R;
import co.evterix.shoe.activity.view.ScanShoeImageView;

/**
 * Binds the scan screen's views and its buttons' clicks (no file held this binding).
 */
public class ScanShoeActivity_ViewBinding implements Unbinder {
  private ScanShoeActivity target;

  /**
   * Kept so unbind can clear their listeners; album and close have no activity field.
   */
  private View takePhotoView;
  private View flashSwitchView;
  private View albumView;
  private View closeView;

  @UiThread
  public ScanShoeActivity_ViewBinding(final ScanShoeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.scanShoeImageView = Utils.findRequiredViewAsType(source, R.id.scan_shoe_image_view, "field 'scanShoeImageView'", ScanShoeImageView.class);
    // One lookup serves both the field and the click, as the message says; castView then checks
    // that the view is an ImageView.
    takePhotoView = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btn_take_photo' and method 'onTakePhoto'");
    target.btn_take_photo = Utils.castView(takePhotoView, R.id.btn_take_photo, "field 'btn_take_photo'", ImageView.class);
    // The debouncing listener drops any click that arrives before the re-enable posted by the last
    // click has run, so a quick double tap calls the handler once.
    takePhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    flashSwitchView = Utils.findRequiredView(source, R.id.btn_flash_switch, "field 'btnFlashSwitch' and method 'onBtnFlashSwitch'");
    target.btnFlashSwitch = Utils.castView(flashSwitchView, R.id.btn_flash_switch, "field 'btnFlashSwitch'", ImageView.class);
    flashSwitchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFlashSwitch();
      }
    });
    albumView = Utils.findRequiredView(source, R.id.btn_album, "method 'onBtnAlbum'");
    albumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAlbum();
      }
    });
    closeView = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnClose'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanShoeActivity target = this.target;
    // A second unbind fails here rather than clearing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.scanShoeImageView = null;
    target.btn_take_photo = null;
    target.btnFlashSwitch = null;

    // The listeners capture target, so clearing them lets the views drop the activity.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    flashSwitchView.setOnClickListener(null);
    flashSwitchView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
