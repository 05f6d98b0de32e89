/*
 * Looks up the style-share screen's views under a root view, stores them in a
 * SecondTypeShareActivity's fields and connects the ID checkbox and the layout around it to the
 * activity's handlers. The checkbox is both a bound field and a change source: each change calls
 * onCheckUser and then records a click with the analytics helper. The surrounding layout gets a
 * debouncing click listener that calls onChkUserClick. unbind detaches both listeners, sets every
 * bound field to null and throws if called a second time.
 */
package co.evterix.badge.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.badge.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SecondTypeShareActivity_ViewBinding implements Unbinder {
  private SecondTypeShareActivity target;

  /**
   * Views that carry listeners, kept so that unbind can detach them.
   */
  private View chkIdView;

  private View chkLayoutView;

  @UiThread
  public SecondTypeShareActivity_ViewBinding(SecondTypeShareActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set. SecondTypeShareActivity calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondTypeShareActivity_ViewBinding(final SecondTypeShareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.tv_second_type_title = Utils.findRequiredViewAsType(source, R.id.tv_second_type_title, "field 'tv_second_type_title'", TextView.class);
    target.iv_second_type = Utils.findRequiredViewAsType(source, R.id.iv_second_type, "field 'iv_second_type'", SimpleDraweeView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", SimpleDraweeView.class);
    target.ll_second_type = Utils.findRequiredViewAsType(source, R.id.ll_second_type, "field 'll_second_type'", ViewGroup.class);
    target.scroll_second_type = Utils.findRequiredViewAsType(source, R.id.scroll_second_type, "field 'scroll_second_type'", ScrollView.class);
    target.ll_second_type_wraper = Utils.findRequiredViewAsType(source, R.id.ll_second_type_wraper, "field 'll_second_type_wraper'", ViewGroup.class);
    target.layout_user = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layout_user'", ViewGroup.class);
    target.iv_avatar_bg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bg, "field 'iv_avatar_bg'", SimpleDraweeView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    target.ll_badge_styles = Utils.findRequiredViewAsType(source, R.id.ll_badge_styles, "field 'll_badge_styles'", LinearLayout.class);
    // One lookup serves both the chk_id field and the change listener. castView checks that the
    // view is a CheckBox.
    view = Utils.findRequiredView(source, R.id.chk_id, "field 'chk_id' and method 'onCheckUser'");
    target.chk_id = Utils.castView(view, R.id.chk_id, "field 'chk_id'", CheckBox.class);
    chkIdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckUser(p1);
        // Tracking runs after the activity's handler, so an exception in onCheckUser skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chk_id, "method 'onChkUserClick'");
    chkLayoutView = view;
    // Debouncing drops repeat taps until the main thread re-enables clicks, so a fast double tap
    // toggles the checkbox once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChkUserClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondTypeShareActivity target = this.target;
    // target also serves as the bound flag. Setting it to null next makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_second_type_title = null;
    target.iv_second_type = null;
    target.iv_header = null;
    target.ll_second_type = null;
    target.scroll_second_type = null;
    target.ll_second_type_wraper = null;
    target.layout_user = null;
    target.iv_avatar_bg = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_uid = null;
    target.ll_badge_styles = null;
    target.chk_id = null;

    ((CompoundButton) chkIdView).setOnCheckedChangeListener(null);
    chkIdView = null;
    chkLayoutView.setOnClickListener(null);
    chkLayoutView = null;
  }

}
