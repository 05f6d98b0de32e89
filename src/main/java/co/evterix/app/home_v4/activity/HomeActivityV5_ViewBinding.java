/*
 * Connects HomeActivityV5's view fields and tab handlers to the views of its layout, and detaches
 * them again. The constructor looks up each id under a root view and assigns the activity's
 * fields. It installs debounced click listeners, plus touch listeners on the equipment and
 * community tabs, and fills three parallel lists of tab containers, icons and labels. The views
 * that received listeners are kept in private fields, so unbind can remove those listeners after
 * clearing the activity's fields. unbind may run only once per instance.
 */
package co.evterix.app.home_v4.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.advert.widget.SplashWidget;
import co.evterix.app.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeActivityV5_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeActivityV5 target;

  /**
   * The same view object as target.rl_tab_run, kept so its listener can still be cleared after
   * that field is nulled.
   */
  private View viewTabRun;

  /**
   * These private view fields hold the tab and guide views that received listeners. unbind clears
   * their listeners first and then the references.
   */
  private View viewTabEquipment;

  private View viewTabDiscover;

  private View viewTabMe;

  private View viewTabHome;

  private View viewTabCommunity;

  private View viewCloseGuide;

  @UiThread
  public HomeActivityV5_ViewBinding(HomeActivityV5 target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public HomeActivityV5_ViewBinding(final HomeActivityV5 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with the field or method named in its
    // message. A layout lacking any of these ids therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_tab_run, "field 'rl_tab_run' and method 'onTabRun'");
    target.rl_tab_run = Utils.castView(view, R.id.rl_tab_run, "field 'rl_tab_run'", RelativeLayout.class);
    viewTabRun = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // reset has run, so a fast double tap calls onTabRun once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabRun(p0);
      }
    });
    // findRequiredViewAsType also casts the view, and fails if it is not of the given class.
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", ViewGroup.class);
    target.layout_toast = Utils.findRequiredViewAsType(source, R.id.layout_toast, "field 'layout_toast'", TextView.class);
    target.notice_red_me = Utils.findRequiredView(source, R.id.notice_red_me, "field 'notice_red_me'");
    target.notice_red_community = Utils.findRequiredView(source, R.id.notice_red_community, "field 'notice_red_community'");
    target.iv_gif_tab_run = Utils.findRequiredViewAsType(source, R.id.iv_gif_tab_run, "field 'iv_gif_tab_run'", GifImageView.class);
    target.iv_tab_run = Utils.findRequiredViewAsType(source, R.id.iv_tab_run, "field 'iv_tab_run'", ImageView.class);
    target.tv_tab_run = Utils.findRequiredViewAsType(source, R.id.tv_tab_run, "field 'tv_tab_run'", TextView.class);
    target.mSplashWidget = Utils.findRequiredViewAsType(source, R.id.splash_widget, "field 'mSplashWidget'", SplashWidget.class);
    target.llStartRunGuide = Utils.findRequiredViewAsType(source, R.id.ll_start_run_guide, "field 'llStartRunGuide'", LinearLayout.class);
    // The equipment tab is not stored in a single field; it gets both a click and a touch handler.
    view = Utils.findRequiredView(source, R.id.layout_tab_equipment, "method 'onTabEquipment' and method 'onTouchEquipment'");
    viewTabEquipment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabEquipment(p0);
      }
    });
    // The touch handler runs first. If onTouchEquipment returns true, the view skips its own touch
    // handling, and the click listener above does not fire for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEquipment(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_discover, "method 'onTabDiscover'");
    viewTabDiscover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabDiscover(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_me, "method 'onTabMe'");
    viewTabMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabMe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_home, "method 'onTabMain'");
    viewTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabMain(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_community, "method 'onTabCommunity' and method 'onTouchCommunity'");
    viewTabCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabCommunity(p0);
      }
    });
    // As with equipment, a true result from onTouchCommunity keeps onTabCommunity from firing for
    // that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchCommunity(p0, p1);
      }
    });
    // onbtnCloseGuide takes no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.btn_close_guide, "method 'onbtnCloseGuide'");
    viewCloseGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnCloseGuide();
      }
    });
    // All three lists use one order: equipment, community, home, discover, me. Index i names the
    // same tab in each list. Required lookups throw instead of returning null, so each list holds
    // five entries.
    target.mTabViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.layout_tab_equipment, "field 'mTabViews'"), 
        Utils.findRequiredView(source, R.id.layout_tab_community, "field 'mTabViews'"), 
        Utils.findRequiredView(source, R.id.layout_tab_home, "field 'mTabViews'"), 
        Utils.findRequiredView(source, R.id.layout_tab_discover, "field 'mTabViews'"), 
        Utils.findRequiredView(source, R.id.layout_tab_me, "field 'mTabViews'"));
    target.mTabImages = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_tab_equipment, "field 'mTabImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_community, "field 'mTabImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'mTabImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_discover, "field 'mTabImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_me, "field 'mTabImages'", ImageView.class));
    target.mTabText = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_tab_equipment, "field 'mTabText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tab_community, "field 'mTabText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'mTabText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tab_discover, "field 'mTabText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tab_me, "field 'mTabText'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityV5 target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbind.
    target.rl_tab_run = null;
    target.layout_tab = null;
    target.layout_toast = null;
    target.notice_red_me = null;
    target.notice_red_community = null;
    target.iv_gif_tab_run = null;
    target.iv_tab_run = null;
    target.tv_tab_run = null;
    target.mSplashWidget = null;
    target.llStartRunGuide = null;
    target.mTabViews = null;
    target.mTabImages = null;
    target.mTabText = null;

    // Listeners are removed through the kept references, because the activity's fields were
    // already cleared above.
    viewTabRun.setOnClickListener(null);
    viewTabRun = null;
    viewTabEquipment.setOnClickListener(null);
    // Only equipment and community had touch listeners, so only those two are cleared here.
    viewTabEquipment.setOnTouchListener(null);
    viewTabEquipment = null;
    viewTabDiscover.setOnClickListener(null);
    viewTabDiscover = null;
    viewTabMe.setOnClickListener(null);
    viewTabMe = null;
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabCommunity.setOnClickListener(null);
    viewTabCommunity.setOnTouchListener(null);
    viewTabCommunity = null;
    viewCloseGuide.setOnClickListener(null);
    viewCloseGuide = null;
  }
}
