/*
 * Binds CrewCreateActivity's annotated fields to the views in its layout and sends clicks from
 * four views to the activity's onViewClicked. The constructor looks up each view by id, casts it
 * to the field's type and keeps the clickable views in their own fields. unbind later clears the
 * activity's view fields and detaches those click listeners.
 */
package co.evterix.crew.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CrewCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected.
   */
  private CrewCreateActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their click listeners.
   */
  private View btnAddHeadView;

  private View btnAddIdCardObverseView;

  private View btnAddIdCardReverseView;

  private View tvProvinceView;

  @UiThread
  public CrewCreateActivity_ViewBinding(CrewCreateActivity target) {
    // Uses the window's decor view as the root for the lookups, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewCreateActivity_ViewBinding(final CrewCreateActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    target.tvCrewName = Utils.findRequiredViewAsType(source, R.id.tv_crew_name, "field 'tvCrewName'", EditText.class);
    // The location label is both a bound field and a click source, so it is looked up once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any view
    // bound this way is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCrewIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_crew_introduce, "field 'tvCrewIntroduce'", EditText.class);
    target.tvIntroduceWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_introduce_words_num, "field 'tvIntroduceWordsNum'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", EditText.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", EditText.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", EditText.class);
    target.tvUserWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_wechat_number, "field 'tvUserWechatNumber'", EditText.class);
    target.ivIdCardObverse = Utils.findRequiredViewAsType(source, R.id.iv_id_card_obverse, "field 'ivIdCardObverse'", SimpleDraweeView.class);
    target.ivIdCardReverse = Utils.findRequiredViewAsType(source, R.id.iv_id_card_reverse, "field 'ivIdCardReverse'", SimpleDraweeView.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", TextView.class);
    target.iv_add_id_card_obverse = Utils.findRequiredViewAsType(source, R.id.iv_add_id_card_obverse, "field 'iv_add_id_card_obverse'", ImageView.class);
    target.iv_add_id_card_reverse = Utils.findRequiredViewAsType(source, R.id.iv_add_id_card_reverse, "field 'iv_add_id_card_reverse'", ImageView.class);
    // The add buttons have no activity field; they are bound only for their click handling.
    view = Utils.findRequiredView(source, R.id.btn_add_head, "method 'onViewClicked'");
    btnAddHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_id_card_obverse, "method 'onViewClicked'");
    btnAddIdCardObverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_id_card_reverse, "method 'onViewClicked'");
    btnAddIdCardReverseView = view;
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
    CrewCreateActivity target = this.target;
    // Unbinding twice is an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views once the bindings are
    // cleared.
    target.ivHeader = null;
    target.tvCrewName = null;
    target.tvProvince = null;
    target.tvCrewIntroduce = null;
    target.tvIntroduceWordsNum = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserEmail = null;
    target.tvUserWechatNumber = null;
    target.ivIdCardObverse = null;
    target.ivIdCardReverse = null;
    target.btnCreate = null;
    target.iv_add_id_card_obverse = null;
    target.iv_add_id_card_reverse = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    btnAddHeadView.setOnClickListener(null);
    btnAddHeadView = null;
    btnAddIdCardObverseView.setOnClickListener(null);
    btnAddIdCardObverseView = null;
    btnAddIdCardReverseView.setOnClickListener(null);
    btnAddIdCardReverseView = null;
  }
}
