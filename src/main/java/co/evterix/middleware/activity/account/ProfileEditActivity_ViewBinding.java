/*
 * Wires ProfileEditActivity to its layout. The constructor looks up fifteen views by id and stores
 * them in the activity's fields. It then finds twelve clickable views and attaches listeners that
 * forward each click to a matching handler on the activity. Those clickable views are kept in this
 * object's own fields so unbind() can later detach the listeners. unbind() also nulls every
 * activity field it filled. The views must already be in the hierarchy when the constructor runs,
 * and unbind() may run only once per instance.
 */
package co.evterix.middleware.activity.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, and that null is how a second
   * unbind() call is detected.
   */
  private ProfileEditActivity target;

  /**
   * Each of these View fields holds a view that received a click listener. It is kept only so
   * unbind() can remove that listener and drop the reference.
   */
  private View rlOneKeyInfoView;

  private View editAvatarView;

  private View editNicknameView;

  private View editGenderView;

  private View editHeightView;

  private View editWeightView;

  private View editBirthdayView;

  private View editAddressView;

  private View editPasswdView;

  private View clearInfoView;

  private View editQrCodeView;

  private View editIntroView;

  @UiThread
  public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup throws IllegalStateException if its id is absent, and the message quotes the
   * description string. The AsType variants also throw if the view is not of the given class. So a
   * layout change that drops or retypes any of these ids fails here, when the binding is built,
   * rather than at first use.
   */
  @UiThread
  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    this.target = target;

    target.tv_info_level = Utils.findRequiredViewAsType(source, R.id.tv_info_level, "field 'tv_info_level'", TextView.class);
    target.tv_info_nick = Utils.findRequiredViewAsType(source, R.id.tv_info_nick, "field 'tv_info_nick'", TextView.class);
    target.tv_info_uid = Utils.findRequiredViewAsType(source, R.id.tv_info_uid, "field 'tv_info_uid'", TextView.class);
    target.img_info_avatar = Utils.findRequiredViewAsType(source, R.id.img_info_avatar, "field 'img_info_avatar'", SimpleDraweeView.class);
    target.tv_edit_nickname = Utils.findRequiredViewAsType(source, R.id.tv_edit_nickname, "field 'tv_edit_nickname'", TextView.class);
    target.tv_edit_sex = Utils.findRequiredViewAsType(source, R.id.tv_edit_sex, "field 'tv_edit_sex'", TextView.class);
    target.tv_edit_height = Utils.findRequiredViewAsType(source, R.id.tv_edit_height, "field 'tv_edit_height'", TextView.class);
    target.tv_edit_weight = Utils.findRequiredViewAsType(source, R.id.tv_edit_weight, "field 'tv_edit_weight'", TextView.class);
    target.tv_edit_birthday = Utils.findRequiredViewAsType(source, R.id.tv_edit_birthday, "field 'tv_edit_birthday'", TextView.class);
    target.tv_edit_address = Utils.findRequiredViewAsType(source, R.id.tv_edit_address, "field 'tv_edit_address'", TextView.class);
    target.tv_one_key_go = Utils.findRequiredViewAsType(source, R.id.tv_one_key_go, "field 'tv_one_key_go'", TextView.class);
    target.img_edit_avatar = Utils.findRequiredViewAsType(source, R.id.img_edit_avatar, "field 'img_edit_avatar'", SimpleDraweeView.class);
    // The two dot views are looked up without a type, so any View subclass satisfies these fields.
    target.view_height_dot = Utils.findRequiredView(source, R.id.view_height_dot, "field 'view_height_dot'");
    target.view_birthday_dot = Utils.findRequiredView(source, R.id.view_birthday_dot, "field 'view_birthday_dot'");
    target.tv_edit_intro = Utils.findRequiredViewAsType(source, R.id.tv_edit_intro, "field 'tv_edit_intro'", TextView.class);
    // The local view is reused for every clickable lookup. Each result is also copied into its own
    // field because the next lookup overwrites the local.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_one_key_info, "method 'onRlOneKeyInfo'");
    rlOneKeyInfoView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
    // passes the clicked view on to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlOneKeyInfo(p0);
      }
    });
    // The click ids must match the layout exactly. They are independent of the handler names, so
    // renaming a handler does not require renaming the id.
    view = Utils.findRequiredView(source, R.id.layout_edit_avator_r, "method 'onEditAvator'");
    editAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAvator(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_eidt_nickname_r, "method 'onEditNickName'");
    editNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNickName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_sex_r, "method 'onEditGender'");
    editGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditGender(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_heght_r, "method 'onEditHeight'");
    editHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditHeight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_weght_r, "method 'onEditWeight'");
    editWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditWeight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_birthday_r, "method 'onEditBirthday'");
    editBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditBirthday(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_address_r, "method 'onEditAddress'");
    editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_psw_r, "method 'onEditPasswd'");
    editPasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPasswd(p0);
      }
    });
    // The clickable views are bound only for their clicks; none of them is stored in an activity
    // field, so the activity cannot reach them through this binding.
    view = Utils.findRequiredView(source, R.id.tv_clear_info, "method 'onClearUserInfo'");
    clearInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearUserInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_two_dimension_code_r, "method 'onEditQRCode'");
    editQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditQRCode(p0);
      }
    });
    // layout_edit_intro is a different id from tv_edit_intro above, so the view that takes the
    // click and the view showing the text are distinct.
    view = Utils.findRequiredView(source, R.id.layout_edit_intro, "method 'onEditIntro'");
    editIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditIntro(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views, so any later use of them
    // fails with a NullPointerException.
    target.tv_info_level = null;
    target.tv_info_nick = null;
    target.tv_info_uid = null;
    target.img_info_avatar = null;
    target.tv_edit_nickname = null;
    target.tv_edit_sex = null;
    target.tv_edit_height = null;
    target.tv_edit_weight = null;
    target.tv_edit_birthday = null;
    target.tv_edit_address = null;
    target.tv_one_key_go = null;
    target.img_edit_avatar = null;
    target.view_height_dot = null;
    target.view_birthday_dot = null;
    target.tv_edit_intro = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so leaving them attached would keep it reachable from any view that outlives
    // the binding.
    rlOneKeyInfoView.setOnClickListener(null);
    rlOneKeyInfoView = null;
    editAvatarView.setOnClickListener(null);
    editAvatarView = null;
    editNicknameView.setOnClickListener(null);
    editNicknameView = null;
    editGenderView.setOnClickListener(null);
    editGenderView = null;
    editHeightView.setOnClickListener(null);
    editHeightView = null;
    editWeightView.setOnClickListener(null);
    editWeightView = null;
    editBirthdayView.setOnClickListener(null);
    editBirthdayView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
    editPasswdView.setOnClickListener(null);
    editPasswdView = null;
    clearInfoView.setOnClickListener(null);
    clearInfoView = null;
    editQrCodeView.setOnClickListener(null);
    editQrCodeView = null;
    editIntroView.setOnClickListener(null);
    editIntroView = null;
  }
}
