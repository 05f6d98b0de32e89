/*
 * Connects the views of EditMustInfoActivity's layout to that activity's fields and click handlers
 * using the Butter Knife library. The constructor looks up each required view under a given root,
 * casts it where a typed field is wanted, and attaches a DebouncingOnClickListener that forwards
 * to a method on the target. Views that carry a listener are also kept in this class's own fields
 * so that unbind() can detach them later. unbind() may run once per instance: it nulls the
 * target's view fields, removes every listener it added and drops the retained views.
 */
package co.evterix.app.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.FlowLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class EditMustInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind(); a null value is how a second
   * unbind() call is detected.
   */
  private EditMustInfoActivity target;

  /**
   * Each of these 17 View fields holds a view that received a click listener, so unbind() can
   * reach it again; seven of them are never copied into the target.
   */
  private View ivAvatarView;

  private View etNicknameView;

  private View etBirthdayView;

  private View bgBoyView;

  private View bgGirlView;

  private View btnNextView;

  private View view1View;

  private View llViewView;

  private View btnCleanView;

  private View etAddressView;

  private View btnAddressView;

  private View rlWellcomeView;

  private View llEditInfoView;

  private View scrollviewView;

  private View toolbarView;

  private View ivRecommemdRefreshView;

  private View tvSkipView;

  @UiThread
  public EditMustInfoActivity_ViewBinding(EditMustInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups go through Utils' required variants, which throw if an id is absent from the
   * source tree, so every id below must exist in the layout being bound.
   */
  @UiThread
  public EditMustInfoActivity_ViewBinding(final EditMustInfoActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", FrameLayout.class);
    // This id and btn_next come from co.evterix.im.R and tv_skip from co.evterix.crew.R, while the
    // rest use co.evterix.app.R; the layout must carry the views under those exact ids.
    view = Utils.findRequiredView(source, co.evterix.im.R.id.iv_avatar, "field 'iv_avatar' and method 'changeAvatar'");
    target.iv_avatar = Utils.castView(view, co.evterix.im.R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    ivAvatarView = view;
    // The anonymous listener captures the final target parameter, which is why unbind() must
    // remove it, or the view keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    target.iv_camera_tips = Utils.findRequiredViewAsType(source, R.id.iv_camera_tips, "field 'iv_camera_tips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'etNickname' and method 'onViewClicked'");
    target.etNickname = Utils.castView(view, R.id.et_nickname, "field 'etNickname'", EditText.class);
    etNicknameView = view;
    // The nickname field forwards the clicked view to onViewClicked(View), while btn_next further
    // down calls the no-argument onViewClicked(), so the target needs both overloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlNameRecommemdShow = Utils.findRequiredViewAsType(source, R.id.tl_name_recommemd_show, "field 'tlNameRecommemdShow'", FlowLayout.class);
    target.llNameRecommend = Utils.findRequiredViewAsType(source, R.id.ll_name_recommend, "field 'llNameRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'etBirthday' and method 'onClickBirthday'");
    target.etBirthday = Utils.castView(view, R.id.et_birthday, "field 'etBirthday'", TextView.class);
    etBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    target.iv_birthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'iv_birthday'", ImageView.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bg_boy, "field 'bg_boy' and method 'onBgBoyClicked'");
    // Bound as a plain View with no cast, so any view type under bg_boy is accepted; bg_girl below
    // works the same way.
    target.bg_boy = view;
    bgBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgBoyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_girl, "field 'bg_girl' and method 'onBgGirlClicked'");
    target.bg_girl = view;
    bgGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgGirlClicked();
      }
    });
    target.tv_boy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tv_boy'", TextView.class);
    target.tv_girl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tv_girl'", TextView.class);
    view = Utils.findRequiredView(source, co.evterix.im.R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, co.evterix.im.R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Six views route to the same onViewTop() handler: view1, ll_view, rl_wellcome, ll_edit_info,
    // scrollview and toolbar.
    view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onViewTop'");
    target.view1 = view;
    view1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view, "field 'view2' and method 'onViewTop'");
    // The target field is named view2 but is bound to the view with id ll_view and must be a
    // RelativeLayout there.
    target.view2 = Utils.castView(view, R.id.ll_view, "field 'view2'", RelativeLayout.class);
    llViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onCleanClick'");
    target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", ImageView.class);
    btnCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onAddressEtClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressEtClicked();
      }
    });
    // Listener-only bindings start here: tv_skip, btn_address, rl_wellcome, ll_edit_info,
    // scrollview, toolbar and iv_recommemd_refresh are looked up only to attach a handler and get
    // no target field.
    view = Utils.findRequiredView(source, co.evterix.crew.R.id.tv_skip, "method 'onSkipClick'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'onAddressBtnClicked'");
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wellcome, "method 'onViewTop'");
    rlWellcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_info, "method 'onViewTop'");
    llEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollview, "method 'onViewTop'");
    scrollviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onViewTop'");
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommemd_refresh, "method 'refreshRecommemd'");
    ivRecommemdRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshRecommemd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing anything, so a repeated
    // call throws IllegalStateException instead of working on cleared state.
    EditMustInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 19 view fields assigned in the constructor are reset here, so the activity must not
    // touch them after unbinding.
    target.root_view = null;
    target.iv_avatar = null;
    target.iv_camera_tips = null;
    target.etNickname = null;
    target.tlNameRecommemdShow = null;
    target.llNameRecommend = null;
    target.etBirthday = null;
    target.iv_birthday = null;
    target.rgGender = null;
    target.bg_boy = null;
    target.bg_girl = null;
    target.tv_boy = null;
    target.tv_girl = null;
    target.btnNext = null;
    target.view1 = null;
    target.view2 = null;
    target.btnClean = null;
    target.rlAddress = null;
    target.etAddress = null;

    // Each listener is removed before its reference is dropped; the views may outlive this
    // binding, and the listeners hold the target.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    etNicknameView.setOnClickListener(null);
    etNicknameView = null;
    etBirthdayView.setOnClickListener(null);
    etBirthdayView = null;
    bgBoyView.setOnClickListener(null);
    bgBoyView = null;
    bgGirlView.setOnClickListener(null);
    bgGirlView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    view1View.setOnClickListener(null);
    view1View = null;
    llViewView.setOnClickListener(null);
    llViewView = null;
    btnCleanView.setOnClickListener(null);
    btnCleanView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    rlWellcomeView.setOnClickListener(null);
    rlWellcomeView = null;
    llEditInfoView.setOnClickListener(null);
    llEditInfoView = null;
    scrollviewView.setOnClickListener(null);
    scrollviewView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    ivRecommemdRefreshView.setOnClickListener(null);
    ivRecommemdRefreshView = null;
  }
}
