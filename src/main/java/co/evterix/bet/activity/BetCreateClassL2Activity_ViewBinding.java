/*
 * Connects the class-creation form's views to the activity's fields and forwards its clicks and
 * text edits to the activity's handler methods. unbind detaches all of this again. Each required
 * view is looked up in source and, where the target has a field for it, cast to that field's type.
 * A missing id or a wrong type stops binding with an exception whose message names the field or
 * method. Views that carry a listener are also kept in private fields, because unbind needs them
 * to remove click listeners and text watchers after the target's fields are cleared. unbind may
 * run only once per binding.
 */
package co.evterix.bet.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zcw.togglebutton.ToggleButton;

public class BetCreateClassL2Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also uses it to detect a second call.
   */
  private BetCreateClassL2Activity target;

  /**
   * The raw views below exist only so unbind can detach what the constructor attached; several of
   * them have no matching field on the target at all.
   */
  private View avatarView;

  private View classNameView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher classNameWatcher;

  private View periodView;

  private View singleAmountView;

  private TextWatcher singleAmountWatcher;

  private View singleAmountTipsView;

  private View singleValueView;

  private TextWatcher singleValueWatcher;

  private View payWayView;

  private View confirmView;

  private View classTypeView;

  private View startTimeView;

  private View runNumView;

  private View weekDistanceView;

  private View privateClassTipsView;

  private View payWayTipsView;

  @UiThread
  public BetCreateClassL2Activity_ViewBinding(BetCreateClassL2Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetCreateClassL2Activity_ViewBinding(final BetCreateClassL2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onAvatarClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_class_name, "field 'edt_class_name' and method 'onNameAfterTextChanged'");
    target.edt_class_name = Utils.castView(view, R.id.edt_class_name, "field 'edt_class_name'", EditText.class);
    classNameView = view;
    // Only onTextChanged forwards anything. The handler gets the current text, the start index,
    // the length of the old text that was replaced and the number of new characters. The before
    // and after callbacks are left empty.
    classNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameAfterTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(classNameWatcher);
    // Fields without a handler are found and cast in one step and need no cleanup beyond nulling
    // the field.
    target.edt_class_content = Utils.findRequiredViewAsType(source, R.id.edt_class_content, "field 'edt_class_content'", EditText.class);
    target.tb_private_class = Utils.findRequiredViewAsType(source, R.id.tb_private_class, "field 'tb_private_class'", ToggleButton.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_run_num = Utils.findRequiredViewAsType(source, R.id.tv_run_num, "field 'tv_run_num'", TextView.class);
    target.tv_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tv_all_amount'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // The same view serves as the layout_period field, cast to ViewGroup, and as the source of
    // onPeriod clicks.
    view = Utils.findRequiredView(source, R.id.layout_period, "field 'layout_period' and method 'onPeriod'");
    target.layout_period = Utils.castView(view, R.id.layout_period, "field 'layout_period'", ViewGroup.class);
    periodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeriod();
      }
    });
    target.tv_period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tv_period'", TextView.class);
    target.rl_single_amount = Utils.findRequiredViewAsType(source, R.id.rl_single_amount, "field 'rl_single_amount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_single_amount, "field 'edt_single_amount' and method 'onSingleAmountAfterTextChanged'");
    target.edt_single_amount = Utils.castView(view, R.id.edt_single_amount, "field 'edt_single_amount'", EditText.class);
    singleAmountView = view;
    // Like the name watcher, this fires on every change to the field, including text the activity
    // sets on it itself.
    singleAmountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSingleAmountAfterTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(singleAmountWatcher);
    // Stored as a plain View without a cast, so any view type under this id is accepted.
    view = Utils.findRequiredView(source, R.id.iv_single_amount_tips, "field 'iv_single_amount_tips' and method 'onSingleAmountTips'");
    target.iv_single_amount_tips = view;
    singleAmountTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, unlike most handlers here, which take no argument.
        target.onSingleAmountTips(p0);
      }
    });
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", EditText.class);
    target.rl_single_value = Utils.findRequiredViewAsType(source, R.id.rl_single_value, "field 'rl_single_value'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_single_value, "field 'edt_single_value' and method 'onSingleValueAfterTextChanged'");
    target.edt_single_value = Utils.castView(view, R.id.edt_single_value, "field 'edt_single_value'", EditText.class);
    singleValueView = view;
    // Edits to the single value field reach the activity the same way, through onTextChanged only.
    singleValueWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSingleValueAfterTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(singleValueWatcher);
    target.tv_class_type = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tv_class_type'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "field 'rl_pay_way' and method 'onPayWayClick'");
    target.rl_pay_way = Utils.castView(view, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    payWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayWayClick();
      }
    });
    target.tv_create_class_tips = Utils.findRequiredViewAsType(source, R.id.tv_create_class_tips, "field 'tv_create_class_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onConfirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    confirmView = view;
    // Confirm clicks are debounced like the others, so a quick double tap reaches onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
    // From here on, views have handlers but no field on the target; the private field is their
    // only reference and exists for unbind.
    view = Utils.findRequiredView(source, R.id.rl_class_type, "method 'onClassTypeClick'");
    classTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClassTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onStartTime'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_run_num, "method 'onRunNum'");
    runNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRunNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week_distance, "method 'onWeekDistance'");
    weekDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekDistance();
      }
    });
    // Both tip icons pass the clicked view to their handlers.
    view = Utils.findRequiredView(source, R.id.iv_create_private_class_tips, "method 'onPrivateClassTips'");
    privateClassTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivateClassTips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_way_tips, "method 'onValuePayTips'");
    payWayTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValuePayTips(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetCreateClassL2Activity target = this.target;
    // Throws instead of silently passing, because the first unbind already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds views from
    // this binding.
    target.iv_avatar = null;
    target.edt_class_name = null;
    target.edt_class_content = null;
    target.tb_private_class = null;
    target.tv_starttime = null;
    target.tv_run_num = null;
    target.tv_all_amount = null;
    target.tv_distance = null;
    target.layout_period = null;
    target.tv_period = null;
    target.rl_single_amount = null;
    target.edt_single_amount = null;
    target.iv_single_amount_tips = null;
    target.edt_number = null;
    target.rl_single_value = null;
    target.edt_single_value = null;
    target.tv_class_type = null;
    target.tv_pay_way = null;
    target.rl_pay_way = null;
    target.tv_create_class_tips = null;
    target.btn_confirm = null;

    // The anonymous listeners capture target, so detaching them stops the retained views from
    // pointing back at the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    ((TextView) classNameView).removeTextChangedListener(classNameWatcher);
    // The watcher is removed before its field is nulled, since removal needs the same instance.
    classNameWatcher = null;
    classNameView = null;
    periodView.setOnClickListener(null);
    periodView = null;
    ((TextView) singleAmountView).removeTextChangedListener(singleAmountWatcher);
    singleAmountWatcher = null;
    singleAmountView = null;
    singleAmountTipsView.setOnClickListener(null);
    singleAmountTipsView = null;
    ((TextView) singleValueView).removeTextChangedListener(singleValueWatcher);
    singleValueWatcher = null;
    singleValueView = null;
    payWayView.setOnClickListener(null);
    payWayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    classTypeView.setOnClickListener(null);
    classTypeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    runNumView.setOnClickListener(null);
    runNumView = null;
    weekDistanceView.setOnClickListener(null);
    weekDistanceView = null;
    privateClassTipsView.setOnClickListener(null);
    privateClassTipsView = null;
    payWayTipsView.setOnClickListener(null);
    payWayTipsView = null;
  }
}
