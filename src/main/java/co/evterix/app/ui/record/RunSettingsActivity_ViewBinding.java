/*
 * Connects RunSettingsActivity's @BindView fields and its onVoiceFrequncy click to views in a
 * layout, and undoes that in unbind. The one-argument constructor uses the activity window's decor
 * view as the root. Each required lookup throws an exception naming the field if its id is not
 * found. The layout_voice_frequency click goes through a debouncing listener, so rapid repeat taps
 * are dropped.
 */
package co.evterix.app.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.zcw.togglebutton.ToggleButton;

public class RunSettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private RunSettingsActivity target;

  /**
   * Kept so that unbind can detach the click listener added in the constructor.
   */
  private View voiceFrequencyView;

  @UiThread
  public RunSettingsActivity_ViewBinding(RunSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunSettingsActivity_ViewBinding(final RunSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.v_setting_permission_dot = Utils.findRequiredView(source, R.id.v_setting_permission_dot, "field 'v_setting_permission_dot'");
    target.tb_setting_voice = Utils.findRequiredViewAsType(source, R.id.tb_setting_voice, "field 'tb_setting_voice'", ToggleButton.class);
    target.tb_setting_auto_pause = Utils.findRequiredViewAsType(source, R.id.tb_setting_auto_pause, "field 'tb_setting_auto_pause'", ToggleButton.class);
    target.tb_gps_voice = Utils.findRequiredViewAsType(source, R.id.tb_gps_voice, "field 'tb_gps_voice'", ToggleButton.class);
    target.rl_setting_custom_data = Utils.findRequiredViewAsType(source, R.id.rl_setting_custom_data, "field 'rl_setting_custom_data'", RelativeLayout.class);
    target.tv_more_voice_frequency = Utils.findRequiredViewAsType(source, R.id.tv_more_voice_frequency, "field 'tv_more_voice_frequency'", TextView.class);
    target.tv_more_count_down = Utils.findRequiredViewAsType(source, R.id.tv_more_count_down, "field 'tv_more_count_down'", TextView.class);
    target.tv_more_heart_rate = Utils.findRequiredViewAsType(source, R.id.tv_more_heart_rate, "field 'tv_more_heart_rate'", TextView.class);
    target.tv_more_voice_type = Utils.findRequiredViewAsType(source, R.id.tv_more_voice_type, "field 'tv_more_voice_type'", TextView.class);
    target.tv_map_type = Utils.findRequiredViewAsType(source, R.id.tv_map_type, "field 'tv_map_type'", TextView.class);
    target.iv_more_voice_type_new = Utils.findRequiredViewAsType(source, R.id.iv_more_voice_type_new, "field 'iv_more_voice_type_new'", ImageView.class);
    target.view_voice_update_dot = Utils.findRequiredView(source, R.id.view_voice_update_dot, "field 'view_voice_update_dot'");
    target.tv_more_runrate = Utils.findRequiredViewAsType(source, R.id.tv_more_runrate, "field 'tv_more_runrate'", TextView.class);
    target.tb_setting_auto_lighting = Utils.findRequiredViewAsType(source, R.id.tb_setting_auto_lighting, "field 'tb_setting_auto_lighting'", ToggleButton.class);
    // The description names the handler method, for the error raised if this view is missing.
    view = Utils.findRequiredView(source, R.id.layout_voice_frequency, "method 'onVoiceFrequncy'");
    voiceFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceFrequncy(p0);
      }
    });
  }

  /**
   * May be called only once: a second call finds target null and throws. The fields are nulled and
   * the listener removed, so the bound views stop referring to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RunSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.v_setting_permission_dot = null;
    target.tb_setting_voice = null;
    target.tb_setting_auto_pause = null;
    target.tb_gps_voice = null;
    target.rl_setting_custom_data = null;
    target.tv_more_voice_frequency = null;
    target.tv_more_count_down = null;
    target.tv_more_heart_rate = null;
    target.tv_more_voice_type = null;
    target.tv_map_type = null;
    target.iv_more_voice_type_new = null;
    target.view_voice_update_dot = null;
    target.tv_more_runrate = null;
    target.tb_setting_auto_lighting = null;

    voiceFrequencyView.setOnClickListener(null);
    voiceFrequencyView = null;
  }
}
