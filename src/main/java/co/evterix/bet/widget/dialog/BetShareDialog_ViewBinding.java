/*
 * Connects a BetShareDialog to its layout. It finds layout_share and seven clickable views in a
 * source view and assigns the container to the dialog's field. Each clickable view gets a
 * debouncing click listener that calls the matching dialog handler, and only onInvite receives the
 * clicked view. Each clickable view is kept in a field so unbind can detach its listener. The
 * dialog's ButterKnife.bind(this, rootView) call uses the two-argument constructor, and unbind
 * reverses the work once.
 */
package co.evterix.bet.widget.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetShareDialog_ViewBinding implements Unbinder {
  private BetShareDialog target;

  private View inviteView;

  private View feedView;

  private View wechatMomentView;

  private View wechatFriendView;

  private View sinaWeiboView;

  private View qqView;

  private View cancelView;

  @UiThread
  public BetShareDialog_ViewBinding(BetShareDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view type makes Utils throw, naming the
   * field or method given in the description string.
   */
  @UiThread
  public BetShareDialog_ViewBinding(final BetShareDialog target, View source) {
    this.target = target;

    View __butterknifeView;
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", ViewGroup.class);
    __butterknifeView = Utils.findRequiredView(source, R.id.rl_invite, "method 'onInvite'");
    inviteView = __butterknifeView;
    // DebouncingOnClickListener filters out clicks that arrive before the previous click is reset,
    // which guards against repeated handler calls from quick taps.
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvite(p0
        );
      }
    });
    __butterknifeView = Utils.findRequiredView(source, R.id.btn_share_thejoyrun, "method 'onFeedClick'");
    feedView = __butterknifeView;
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedClick();
      }
    });
    __butterknifeView = Utils.findRequiredView(source, R.id.btn_share_wechat_moment, "method 'onWechatMoment'");
    wechatMomentView = __butterknifeView;
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatMoment();
      }
    });
    __butterknifeView = Utils.findRequiredView(source, R.id.btn_share_wechat_friend, "method 'onWechatFriendClkick'");
    wechatFriendView = __butterknifeView;
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatFriendClkick();
      }
    });
    __butterknifeView = Utils.findRequiredView(source, R.id.btn_share_sina_weibo, "method 'onSinaWeiboClick'");
    sinaWeiboView = __butterknifeView;
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinaWeiboClick();
      }
    });
    __butterknifeView = Utils.findRequiredView(source, R.id.btn_share_qzone, "method 'onQQClick'");
    qqView = __butterknifeView;
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick();
      }
    });
    __butterknifeView = Utils.findRequiredView(source, R.id.btn_share_cancel, "method 'onCancelClick'");
    cancelView = __butterknifeView;
    __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException. It then nulls the dialog
   * field and removes every listener, so the views no longer point at the dialog.
   */
  @Override
  @CallSuper
  public void unbind() {
    BetShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_share = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
    feedView.setOnClickListener(null);
    feedView = null;
    wechatMomentView.setOnClickListener(null);
    wechatMomentView = null;
    wechatFriendView.setOnClickListener(null);
    wechatFriendView = null;
    sinaWeiboView.setOnClickListener(null);
    sinaWeiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
