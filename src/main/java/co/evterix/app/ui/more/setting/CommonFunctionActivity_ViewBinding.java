/*
 * Wires CommonFunctionActivity's views. Five fields are looked up by id, and five clickable views
 * each get a DebouncingOnClickListener that forwards to onViewClicked. The clickable views are
 * kept in fields so unbind can both null the activity's fields and detach each listener. Binding
 * with only the activity searches its window decor view. A missing id or wrong view class makes
 * the Utils lookup throw, failing the whole bind.
 */
package co.evterix.app.ui.more.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class CommonFunctionActivity_ViewBinding implements Unbinder {
  private CommonFunctionActivity target;

  /**
   * These views are held only so unbind can remove their click listeners; the activity has no
   * fields for them.
   */
  private View languageView;
  private View priradexPersonalizationView;
  private View clearView;
  private View logView;
  private View resetWatchUploadView;

  @UiThread
  public CommonFunctionActivity_ViewBinding(CommonFunctionActivity target) {
    // Delegates with the decor view as root, so every id must sit in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonFunctionActivity_ViewBinding(final CommonFunctionActivity target, View source) {
    this.target = target;

    View view;
    target.tvSettingLanguage = Utils.findRequiredViewAsType(source, R.id.tv_setting_language, "field 'tvSettingLanguage'", TextView.class);
    target.tvSettingPriradexPersonalization = Utils.findRequiredViewAsType(source, R.id.tv_setting_priradex_personalization, "field 'tvSettingPriradexPersonalization'", TextView.class);
    target.tvSettingPriradexPersonalizationNewTips = Utils.findRequiredViewAsType(source, R.id.tv_setting_priradex_personalization_new_tips, "field 'tvSettingPriradexPersonalizationNewTips'", TextView.class);
    target.imgSettingClear = Utils.findRequiredViewAsType(source, R.id.img_setting_clear, "field 'imgSettingClear'", ImageView.class);
    target.tvSettingClearData = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_data, "field 'tvSettingClearData'", TextView.class);
    // findRequiredView checks only that the view exists. Its description names onViewClicked, so
    // the error for a missing view points at the click method that needs it.
    view = Utils.findRequiredView(source, R.id.layout_setting_language_r, "method 'onViewClicked'");
    languageView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after an
    // accepted click. A quick double tap therefore does not open the same screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_priradex_personalization_r, "method 'onViewClicked'");
    priradexPersonalizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_log, "method 'onViewClicked'");
    logView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_watch_upload_data, "method 'onViewClicked'");
    resetWatchUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first unbind nulls target, so a second call throws instead of touching a released
    // activity.
    CommonFunctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingLanguage = null;
    target.tvSettingPriradexPersonalization = null;
    target.tvSettingPriradexPersonalizationNewTips = null;
    target.imgSettingClear = null;
    target.tvSettingClearData = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity
    // through the captured target.
    languageView.setOnClickListener(null);
    languageView = null;
    priradexPersonalizationView.setOnClickListener(null);
    priradexPersonalizationView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    logView.setOnClickListener(null);
    logView = null;
    resetWatchUploadView.setOnClickListener(null);
    resetWatchUploadView = null;
  }
}
