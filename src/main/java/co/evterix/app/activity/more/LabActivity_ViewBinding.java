/*
 * Connects LabActivity's views to its fields and click handlers, and later undoes that. The
 * constructor looks up sixteen views under a root view and stores them straight into the
 * activity's fields. It then finds six clickable views, keeps each in a field of its own, and
 * attaches a listener that forwards the tap to a method on the activity. unbind may be called only
 * once after construction: it clears the activity's fields, detaches the six listeners and drops
 * every reference this class holds.
 */
package co.evterix.app.activity.more;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.zcw.togglebutton.ToggleButton;

public class LabActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private LabActivity target;

  /**
   * Each of these six views is kept only so unbind can remove the listener attached to it; the
   * activity never receives them through this class.
   */
  private View viewDeveloperSetting;

  private View viewDevTools;

  private View viewDevCloseSuperModel;

  private View viewPinterest;

  private View viewTopicTab;

  private View viewWxApp1;

  @UiThread
  public LabActivity_ViewBinding(LabActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabActivity_ViewBinding(final LabActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error. A layout that drops any of these ids
    // therefore fails here, on the first bind, rather than later.
    target.tv_change_server = Utils.findRequiredViewAsType(source, R.id.tv_change_server, "field 'tv_change_server'", TextView.class);
    target.tv_change_theme = Utils.findRequiredViewAsType(source, R.id.change_theme, "field 'tv_change_theme'", RelativeLayout.class);
    target.tv_upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'tv_upload'", RelativeLayout.class);
    target.mLayoutDebugModel = Utils.findRequiredView(source, R.id.layout_debug_model, "field 'mLayoutDebugModel'");
    target.mToggleButtonAutoRun = Utils.findRequiredViewAsType(source, R.id.toggle_button_auto_run, "field 'mToggleButtonAutoRun'", ToggleButton.class);
    target.mToggleButtonCloseAntiCheating = Utils.findRequiredViewAsType(source, R.id.toggle_button_btn_anti_cheating, "field 'mToggleButtonCloseAntiCheating'", ToggleButton.class);
    target.mToggleButtonViewPrivate = Utils.findRequiredViewAsType(source, R.id.toggle_button_view_private, "field 'mToggleButtonViewPrivate'", ToggleButton.class);
    target.toggle_button_open_https = Utils.findRequiredViewAsType(source, R.id.toggle_button_open_https, "field 'toggle_button_open_https'", ToggleButton.class);
    target.toggle_button_mapbox = Utils.findRequiredViewAsType(source, R.id.toggle_button_mapbox, "field 'toggle_button_mapbox'", ToggleButton.class);
    target.toggle_button_optimize = Utils.findRequiredViewAsType(source, R.id.toggle_button_optimize, "field 'toggle_button_optimize'", ToggleButton.class);
    target.toggle_button_replay = Utils.findRequiredViewAsType(source, R.id.toggle_button_replay, "field 'toggle_button_replay'", ToggleButton.class);
    target.running_keep_alive_music_switch = Utils.findRequiredViewAsType(source, R.id.running_keep_alive_music_switch, "field 'running_keep_alive_music_switch'", ToggleButton.class);
    target.tv_pinterest = Utils.findRequiredViewAsType(source, R.id.tv_pinterest, "field 'tv_pinterest'", TextView.class);
    target.tv_topic_tab = Utils.findRequiredViewAsType(source, R.id.tv_topic_tab, "field 'tv_topic_tab'", TextView.class);
    target.app_version_text = Utils.findRequiredViewAsType(source, R.id.app_version_text, "field 'app_version_text'", TextView.class);
    target.mButtonBetaCheck = Utils.findRequiredView(source, R.id.btn_beta_check, "field 'mButtonBetaCheck'");
    // Two views share onDevClick and both pass the tapped view along, so the activity can tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.view_dev_tools, "method 'onDevClick'");
    viewDevTools = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDevClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_dev_close_super_model, "method 'onDevClick'");
    viewDevCloseSuperModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDevClick(v);
      }
    });
    // Unlike the other handlers, this one takes no view argument, so the tapped view is not passed
    // on.
    view = Utils.findRequiredView(source, R.id.btn_wx_app_1, "method 'onWXApp1Click'");
    viewWxApp1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWXApp1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pinterest, "method 'onPinterest'");
    viewPinterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPinterest(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topic_tab, "method 'onTopicTab'");
    viewTopicTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopicTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_developer_setting, "method 'onDeveloper'");
    viewDeveloperSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeveloper(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and then nulling the field makes a second unbind throw
    // instead of clearing everything twice.
    LabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_change_server = null;
    target.tv_change_theme = null;
    target.tv_upload = null;
    target.mLayoutDebugModel = null;
    target.mToggleButtonAutoRun = null;
    target.mToggleButtonCloseAntiCheating = null;
    target.mToggleButtonViewPrivate = null;
    target.toggle_button_open_https = null;
    target.toggle_button_mapbox = null;
    target.toggle_button_optimize = null;
    target.toggle_button_replay = null;
    target.running_keep_alive_music_switch = null;
    target.tv_pinterest = null;
    target.tv_topic_tab = null;
    target.app_version_text = null;
    target.mButtonBetaCheck = null;

    // Each anonymous listener captures the activity, so removing the listeners here stops these
    // views from keeping the activity reachable after unbind.
    viewDevTools.setOnClickListener(null);
    viewDevTools = null;
    viewDevCloseSuperModel.setOnClickListener(null);
    viewDevCloseSuperModel = null;
    viewWxApp1.setOnClickListener(null);
    viewWxApp1 = null;
    viewPinterest.setOnClickListener(null);
    viewPinterest = null;
    viewTopicTab.setOnClickListener(null);
    viewTopicTab = null;
    viewDeveloperSetting.setOnClickListener(null);
    viewDeveloperSetting = null;
  }
}
