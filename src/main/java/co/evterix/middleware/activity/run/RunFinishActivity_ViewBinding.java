/*
 * Binds RunFinishActivity's annotated fields to views under a layout root and wires three
 * debounced click listeners to onFinish, onEditCard and onStretch. Every lookup is required, so
 * construction must follow setContentView. unbind clears each field and listener and works only
 * once per binding.
 */
package co.evterix.middleware.activity.run;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.BasicShareView;
import co.evterix.middleware.R;
import co.evterix.middleware.widget.run.RunFinishActivityView;
import co.evterix.middleware.widget.run.RunFinishTreasureView;

public class RunFinishActivity_ViewBinding implements Unbinder {
  private RunFinishActivity target;

  private View viewBtnFinish;

  private View viewVpPicture;

  private View viewRlStretch;

  @UiThread
  public RunFinishActivity_ViewBinding(RunFinishActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunFinishActivity_ViewBinding(final RunFinishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", BasicShareView.class);
    target.layout_advert = Utils.findRequiredViewAsType(source, R.id.layout_advert, "field 'layout_advert'", ViewGroup.class);
    target.layout_advert_wrapper = Utils.findRequiredViewAsType(source, R.id.layout_advert_wrapper, "field 'layout_advert_wrapper'", ViewGroup.class);
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", ViewGroup.class);
    // One lookup serves both the field and the click listener; the view is kept so unbind can
    // remove that listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onFinish'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    viewBtnFinish = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap calls onFinish
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish(p0);
      }
    });
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vp_picture, "field 'vp_picture' and method 'onEditCard'");
    target.vp_picture = Utils.castView(view, R.id.vp_picture, "field 'vp_picture'", ViewPager.class);
    viewVpPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCard(p0);
      }
    });
    target.vp_picture_stub = Utils.findRequiredView(source, R.id.vp_picture_stub, "field 'vp_picture_stub'");
    target.layout_pb = Utils.findRequiredViewAsType(source, R.id.layout_pb, "field 'layout_pb'", ViewGroup.class);
    target.activityView = Utils.findRequiredViewAsType(source, R.id.activityView, "field 'activityView'", RunFinishActivityView.class);
    target.mRunFinishTreasureView = Utils.findRequiredViewAsType(source, R.id.runFinishTreasureView, "field 'mRunFinishTreasureView'", RunFinishTreasureView.class);
    target.mRunFinishAdView = Utils.findRequiredViewAsType(source, R.id.run_finish_ad_view, "field 'mRunFinishAdView'", RunFinishAdView.class);
    // rl_stretch is looked up twice: here for the click handler and again below for the iv_banners
    // list.
    view = Utils.findRequiredView(source, R.id.rl_stretch, "method 'onStretch'");
    viewRlStretch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStretch(p0);
      }
    });
    // The list holds only this one view, since a single id is bound to iv_banners.
    target.iv_banners = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.rl_stretch, "field 'iv_banners'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    RunFinishActivity target = this.target;
    // A second call throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.shareView = null;
    target.layout_advert = null;
    target.layout_advert_wrapper = null;
    target.layout_share = null;
    target.btn_finish = null;
    target.tv_subtitle = null;
    target.vp_picture = null;
    target.vp_picture_stub = null;
    target.layout_pb = null;
    target.activityView = null;
    target.mRunFinishTreasureView = null;
    target.mRunFinishAdView = null;
    target.iv_banners = null;

    // Removing the listeners stops these views from holding references back into the activity.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewVpPicture.setOnClickListener(null);
    viewVpPicture = null;
    viewRlStretch.setOnClickListener(null);
    viewRlStretch = null;
  }
}
