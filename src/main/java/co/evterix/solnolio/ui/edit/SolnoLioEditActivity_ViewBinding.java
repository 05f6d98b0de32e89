/*
 * Connects SolnoLioEditActivity's edit form to its layout and detaches it again. The constructor
 * finds each required view under source, checks its type and stores it in the activity's field.
 * For clickable views it attaches a debouncing listener that forwards the clicked view to an
 * activity method. Views that get a listener are also kept in private fields here, because unbind
 * must reach them to remove those listeners after the activity's fields are cleared.
 */
package co.evterix.solnolio.ui.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.solnolio.R;

public class SolnoLioEditActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind clears it, so a second call fails.
   */
  private SolnoLioEditActivity target;

  /**
   * This field and the eight below hold exactly the nine views given listeners, whether or not the
   * activity also has a field for them. unbind uses them to detach each listener.
   */
  private View sujiaoRoadButtonView; // 塑胶跑道

  private View baiyouRoadButtonView; // 柏油路

  private View gongluRoadButtonView; // 公路

  private View mixRoadButtonView; // 混合路

  private View openTimeView; // 开放时间

  private View closeTimeView; // 闭馆时间

  private View pathEditView; // 路径编辑

  private View backView;

  private View questionView;

  @UiThread
  public SolnoLioEditActivity_ViewBinding(SolnoLioEditActivity target) {
    // Uses the window's decor view as the search root. It must be called only after the content
    // view is set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SolnoLioEditActivity_ViewBinding(final SolnoLioEditActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener. The same view object is cast for
    // the field and kept for unbind.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted text only names the field in that error.
    target.tv_topbar_title = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tv_topbar_title'", TextView.class);
    target.ivRunPath = Utils.findRequiredViewAsType(source, R.id.iv_solnolio_runpath, "field 'ivRunPath'", ImageView.class);
    target.linearlayout_choose_run_record = Utils.findRequiredViewAsType(source, R.id.linearlayout_choose_run_record, "field 'linearlayout_choose_run_record'", LinearLayout.class);
    target.scrollview_solnolio_edit = Utils.findRequiredViewAsType(source, R.id.scrollview_solnolio_edit, "field 'scrollview_solnolio_edit'", ScrollView.class);
    target.edittext_domain_name = Utils.findRequiredViewAsType(source, R.id.edittext_domain_name, "field 'edittext_domain_name'", EditText.class);
    target.radiogroup_domain_type = Utils.findRequiredViewAsType(source, R.id.radiogroup_domain_type, "field 'radiogroup_domain_type'", RadioGroup.class);
    // The four road-type radio buttons share one handler. Passing the clicked view lets
    // onRodeTypeClick tell which button was pressed.
    view = Utils.findRequiredView(source, R.id.rb_domain_road_sujiao, "field 'rb_domain_road_sujiao' and method 'onRodeTypeClick'");
    target.rb_domain_road_sujiao = Utils.castView(view, R.id.rb_domain_road_sujiao, "field 'rb_domain_road_sujiao'", RadioButton.class);
    sujiaoRoadButtonView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until a re-enable posted
    // to the main thread has run. A quick double tap therefore calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRodeTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_domain_road_baiyou, "field 'rb_domain_road_baiyou' and method 'onRodeTypeClick'");
    target.rb_domain_road_baiyou = Utils.castView(view, R.id.rb_domain_road_baiyou, "field 'rb_domain_road_baiyou'", RadioButton.class);
    baiyouRoadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRodeTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_domain_road_gonglu, "field 'rb_domain_road_gonglu' and method 'onRodeTypeClick'");
    target.rb_domain_road_gonglu = Utils.castView(view, R.id.rb_domain_road_gonglu, "field 'rb_domain_road_gonglu'", RadioButton.class);
    gongluRoadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRodeTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_domain_road_mix, "field 'rb_domain_road_mix' and method 'onRodeTypeClick'");
    target.rb_domain_road_mix = Utils.castView(view, R.id.rb_domain_road_mix, "field 'rb_domain_road_mix'", RadioButton.class);
    mixRoadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRodeTypeClick(p0);
      }
    });
    target.edittext_solnolio_decs = Utils.findRequiredViewAsType(source, R.id.edittext_solnolio_decs, "field 'edittext_solnolio_decs'", EditText.class);
    target.textview_desc_count = Utils.findRequiredViewAsType(source, R.id.textview_desc_count, "field 'textview_desc_count'", TextView.class);
    target.edittext_solnolio_distance = Utils.findRequiredViewAsType(source, R.id.edittext_solnolio_distance, "field 'edittext_solnolio_distance'", EditText.class);
    target.textview_domain_province_address = Utils.findRequiredViewAsType(source, R.id.textview_domain_province_address, "field 'textview_domain_province_address'", TextView.class);
    target.ll_domain_address = Utils.findRequiredViewAsType(source, R.id.ll_domain_address, "field 'll_domain_address'", LinearLayout.class);
    target.edittext_domain_detail_address = Utils.findRequiredViewAsType(source, R.id.edittext_domain_detail_address, "field 'edittext_domain_detail_address'", EditText.class);
    target.textview_apply_btn = Utils.findRequiredViewAsType(source, R.id.textview_apply_btn, "field 'textview_apply_btn'", TextView.class);
    target.textview_track_distance = Utils.findRequiredViewAsType(source, R.id.textview_track_distance, "field 'textview_track_distance'", TextView.class);
    target.requesttoucheventview_mapview_container = Utils.findRequiredViewAsType(source, R.id.requesttoucheventview_mapview_container, "field 'requesttoucheventview_mapview_container'", RelativeLayout.class);
    target.ll_domain_path_edit = Utils.findRequiredViewAsType(source, R.id.ll_domain_path_edit, "field 'll_domain_path_edit'", LinearLayout.class);
    target.ll_domain_total_length = Utils.findRequiredViewAsType(source, R.id.ll_domain_total_length, "field 'll_domain_total_length'", LinearLayout.class);
    target.tv_domain_length_hint = Utils.findRequiredViewAsType(source, R.id.tv_domain_length_hint, "field 'tv_domain_length_hint'", TextView.class);
    target.textview_choose_run_record = Utils.findRequiredViewAsType(source, R.id.textview_choose_run_record, "field 'textview_choose_run_record'", TextView.class);
    target.ll_domain_price = Utils.findRequiredViewAsType(source, R.id.ll_domain_price, "field 'll_domain_price'", LinearLayout.class);
    target.et_domain_price = Utils.findRequiredViewAsType(source, R.id.et_domain_price, "field 'et_domain_price'", TextView.class);
    // Opening and closing time share onTimeClick and are told apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_domain_open_time, "field 'tv_domain_open_time' and method 'onTimeClick'");
    target.tv_domain_open_time = Utils.castView(view, R.id.tv_domain_open_time, "field 'tv_domain_open_time'", TextView.class);
    openTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_domain_close_time, "field 'tv_domain_close_time' and method 'onTimeClick'");
    target.tv_domain_close_time = Utils.castView(view, R.id.tv_domain_close_time, "field 'tv_domain_close_time'", TextView.class);
    closeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    target.ll_domain_facility = Utils.findRequiredViewAsType(source, R.id.ll_domain_facility, "field 'll_domain_facility'", LinearLayout.class);
    target.ll_domain_night = Utils.findRequiredViewAsType(source, R.id.ll_domain_night, "field 'll_domain_night'", LinearLayout.class);
    // The path edit, back and question views get only a listener and no activity field. Their
    // fields here are the only references unbind has to them.
    view = Utils.findRequiredView(source, R.id.tv_domain_path_edit, "method 'onPathEditClick'");
    pathEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPathEditClick(p0);
      }
    });
    // The back and question buttons use the same required lookup, so a layout without them fails
    // here.
    view = Utils.findRequiredView(source, R.id.iv_topbar_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topbar_question, "method 'onQuestionClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field. The clearing below still has the
    // activity while the binding already counts as spent.
    SolnoLioEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds the view tree after
    // unbinding.
    target.tv_topbar_title = null;
    target.ivRunPath = null;
    target.linearlayout_choose_run_record = null;
    target.scrollview_solnolio_edit = null;
    target.edittext_domain_name = null;
    target.radiogroup_domain_type = null;
    target.rb_domain_road_sujiao = null;
    target.rb_domain_road_baiyou = null;
    target.rb_domain_road_gonglu = null;
    target.rb_domain_road_mix = null;
    target.edittext_solnolio_decs = null;
    target.textview_desc_count = null;
    target.edittext_solnolio_distance = null;
    target.textview_domain_province_address = null;
    target.ll_domain_address = null;
    target.edittext_domain_detail_address = null;
    target.textview_apply_btn = null;
    target.textview_track_distance = null;
    target.requesttoucheventview_mapview_container = null;
    target.ll_domain_path_edit = null;
    target.ll_domain_total_length = null;
    target.tv_domain_length_hint = null;
    target.textview_choose_run_record = null;
    target.ll_domain_price = null;
    target.et_domain_price = null;
    target.tv_domain_open_time = null;
    target.tv_domain_close_time = null;
    target.ll_domain_facility = null;
    target.ll_domain_night = null;

    // Each anonymous listener captures target. Removing the listeners stops the view tree from
    // keeping the activity reachable.
    sujiaoRoadButtonView.setOnClickListener(null);
    sujiaoRoadButtonView = null;
    baiyouRoadButtonView.setOnClickListener(null);
    baiyouRoadButtonView = null;
    gongluRoadButtonView.setOnClickListener(null);
    gongluRoadButtonView = null;
    mixRoadButtonView.setOnClickListener(null);
    mixRoadButtonView = null;
    openTimeView.setOnClickListener(null);
    openTimeView = null;
    closeTimeView.setOnClickListener(null);
    closeTimeView = null;
    pathEditView.setOnClickListener(null);
    pathEditView = null;
    backView.setOnClickListener(null);
    backView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
