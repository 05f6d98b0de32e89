/*
 * Binds a share dialog's views to its field and click handlers using ButterKnife. The constructor
 * looks up a content frame and seven buttons in the given root view. It keeps each button and
 * sends its clicks through a debouncing listener to the matching dialog method. unbind undoes this
 * once, clearing the dialog field and every listener; a second call throws.
 */
package co.evterix.challenge.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

public class PriraDexShareDialog_ViewBinding implements Unbinder {
  /**
   * Marks whether the bindings are live: it is set in the constructor and nulled by unbind, so a
   * second unbind finds null and throws.
   */
  private PriraDexShareDialog target;

  private View viewPriradexFriend;

  private View viewWechatMoment;

  private View viewWechat;

  private View viewSinaWeibo;

  private View viewQQ;

  private View viewOther;

  private View viewClose;

  @UiThread
  public PriraDexShareDialog_ViewBinding(PriraDexShareDialog target) {
    // Searches the dialog window's decor view, so the dialog must have a window with its content
    // set before it is bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriraDexShareDialog_ViewBinding(final PriraDexShareDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is not found under source; the quoted text names
    // the field or method in that error.
    target.mFrameLayoutContentView = Utils.findRequiredViewAsType(source, R.id.framelayout_priradex_share_success_content_view, "field 'mFrameLayoutContentView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_filter_share_priradex_friend, "method 'onPriradexFriend'");
    viewPriradexFriend = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap calls the
    // share handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriradexFriend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_share_wechat_pengyouquan, "method 'onWechatMoment'");
    viewWechatMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatMoment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_share_wechat_f, "method 'onWechat'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_share_weibo, "method 'onSinaWeibo'");
    viewSinaWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinaWeibo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_share_qq, "method 'onQQ'");
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_share_other, "method 'onOther'");
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the dialog's view field can still be
    // cleared below.
    PriraDexShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayoutContentView = null;

    // Each anonymous listener captures the dialog, so removing the listeners drops those
    // references before the view fields are nulled.
    viewPriradexFriend.setOnClickListener(null);
    viewPriradexFriend = null;
    viewWechatMoment.setOnClickListener(null);
    viewWechatMoment = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewSinaWeibo.setOnClickListener(null);
    viewSinaWeibo = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
