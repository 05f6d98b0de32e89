/*
 * Connects MessageSettingActivity to its layout. The constructor looks up each of the eight
 * ToggleButtons by id, assigns it to the activity's public field and wires the example link to
 * onViewSimple. unbind reverses this by clearing the fields and the click listener, and may run
 * only once per binding.
 */
package co.evterix.app.activity.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.zcw.togglebutton.ToggleButton;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewExample;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding;
    // MessageSettingActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a ToggleButton; the
    // string names the field in that error.
    target.tb_review_switch = Utils.findRequiredViewAsType(source, R.id.tb_review_switch, "field 'tb_review_switch'", ToggleButton.class);
    target.tb_praise_switch = Utils.findRequiredViewAsType(source, R.id.tb_praise_switch, "field 'tb_praise_switch'", ToggleButton.class);
    target.tb_push_switch = Utils.findRequiredViewAsType(source, R.id.tb_push_switch, "field 'tb_push_switch'", ToggleButton.class);
    target.tb_night_push_switch = Utils.findRequiredViewAsType(source, R.id.tb_night_push_switch, "field 'tb_night_push_switch'", ToggleButton.class);
    target.tb_review_switch_global = Utils.findRequiredViewAsType(source, R.id.tb_review_switch_global, "field 'tb_review_switch_global'", ToggleButton.class);
    target.tb_atme_switch = Utils.findRequiredViewAsType(source, R.id.tb_atme_switch, "field 'tb_atme_switch'", ToggleButton.class);
    target.tb_addfans_switch = Utils.findRequiredViewAsType(source, R.id.tb_addfans_switch, "field 'tb_addfans_switch'", ToggleButton.class);
    target.tb_nearby_anonymous_switch = Utils.findRequiredViewAsType(source, R.id.tb_nearby_anonymous_switch, "field 'tb_nearby_anonymous_switch'", ToggleButton.class);
    View view = Utils.findRequiredView(source, R.id.tv_view_example, "method 'onViewSimple'");
    viewExample = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onViewSimple.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewSimple(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSettingActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_review_switch = null;
    target.tb_praise_switch = null;
    target.tb_push_switch = null;
    target.tb_night_push_switch = null;
    target.tb_review_switch_global = null;
    target.tb_atme_switch = null;
    target.tb_addfans_switch = null;
    target.tb_nearby_anonymous_switch = null;

    viewExample.setOnClickListener(null);
    viewExample = null;
  }
}
