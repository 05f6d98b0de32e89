/*
 * Finds UserActivityV2's view fields by id under a source view and sends clicks on the small
 * follow button to onFollow through a debouncing listener. unbind clears every bound field and
 * that click listener, and any later unbind throws.
 */
package co.evterix.middleware.activity.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.middleware.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class UserActivityV2_ViewBinding implements Unbinder {
  private UserActivityV2 target;

  private View followView;

  /**
   * Searches the window's decor view, which contains the whole layout.
   */
  @UiThread
  public UserActivityV2_ViewBinding(UserActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivityV2_ViewBinding(final UserActivityV2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.toolbar_ = Utils.findRequiredViewAsType(source, R.id.toolbar_, "field 'toolbar_'", Toolbar.class);
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LoopViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tv_name_small = Utils.findRequiredViewAsType(source, R.id.tv_name_small, "field 'tv_name_small'", VipUserNickNameView.class);
    target.iv_avatar_small = Utils.findRequiredViewAsType(source, R.id.iv_avatar_small, "field 'iv_avatar_small'", VipUserHeadViewV2.class);
    // The button is kept as a plain view in followView so that unbind can remove its click
    // listener.
    View view = Utils.findRequiredView(source, R.id.btn_follow_small, "field 'btn_follow_small' and method 'onFollow'");
    target.btn_follow_small = Utils.castView(view, R.id.btn_follow_small, "field 'btn_follow_small'", Button.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow(p0);
      }
    });
    target.layout_info_small = Utils.findRequiredViewAsType(source, R.id.layout_info_small, "field 'layout_info_small'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityV2 target = this.target;
    // target is cleared on the first unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_ = null;
    target.layout_head = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tv_name_small = null;
    target.iv_avatar_small = null;
    target.btn_follow_small = null;
    target.layout_info_small = null;
    target.appBar = null;

    followView.setOnClickListener(null);
    followView = null;
  }
}
