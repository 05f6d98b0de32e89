/*
 * Connects a MatchLiveView to the views of its layout. The constructor looks up twelve child views
 * by id and stores them in the target's fields. It also attaches click listeners to eight views,
 * and all of them forward to the target's single onViewClicked(View) handler. unbind reverses this
 * by clearing the fields and detaching the listeners, and it may run only once.
 */
package co.evterix.app.view.event.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MatchLiveView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here marks the bindings as
   * already released.
   */
  private MatchLiveView target;

  /**
   * Each of these eight fields keeps one clickable view so that unbind can remove its listener.
   * Six of them (passerby, dialog layout, commit and the three share buttons) are not stored on
   * the target at all.
   */
  private View viewClose;

  private View viewMatchLive;

  private View viewPasserby;

  private View viewLayoutDialog;

  private View viewCommit;

  private View viewSharePriradexFriend;

  private View viewShareWechatFriend;

  private View viewShareWechatMoment;

  @UiThread
  public MatchLiveView_ViewBinding(MatchLiveView target) {
    // Uses the target as its own lookup root, since MatchLiveView is itself a View; the ids are
    // searched within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public MatchLiveView_ViewBinding(final MatchLiveView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has a different type. A layout change therefore shows up at bind time
    // instead of as a later null.
    target.mIvPopup = Utils.findRequiredViewAsType(source, R.id.iv_popup, "field 'mIvPopup'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mEtMatchNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtMatchNumber'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.mRlMatchNumber = Utils.findRequiredViewAsType(source, R.id.rl_match_number, "field 'mRlMatchNumber'", RelativeLayout.class);
    target.mRlMatchProject = Utils.findRequiredViewAsType(source, R.id.rl_match_project, "field 'mRlMatchProject'", RelativeLayout.class);
    target.mRlSureInfo = Utils.findRequiredViewAsType(source, R.id.rl_sure_info, "field 'mRlSureInfo'", RelativeLayout.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    // The close icon is both a field and a click source. It is found once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewClose = view;
    // The debouncing listener suppresses rapid repeated taps. The handler receives the clicked
    // view, which is how one onViewClicked method serves all eight sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view_dialog_gap = Utils.findRequiredView(source, R.id.view_dialog_gap, "field 'view_dialog_gap'");
    view = Utils.findRequiredView(source, R.id.rl_match_live, "field 'rl_match_live' and method 'onViewClicked'");
    target.rl_match_live = Utils.castView(view, R.id.rl_match_live, "field 'rl_match_live'", RelativeLayout.class);
    viewMatchLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only for clicks are looked up without being stored on the target; the reference
    // kept in this class is the only handle to them.
    view = Utils.findRequiredView(source, R.id.btn_passerby, "method 'onViewClicked'");
    viewPasserby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dialog, "method 'onViewClicked'");
    viewLayoutDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_priradex_friend, "method 'onViewClicked'");
    viewSharePriradexFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_friend, "method 'onViewClicked'");
    viewShareWechatFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_moment, "method 'onViewClicked'");
    viewShareWechatMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLiveView target = this.target;
    // A second unbind, or one after the target was released, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the layout's views once unbinding is
    // done.
    target.mIvPopup = null;
    target.mTvTitle = null;
    target.mTvTip1 = null;
    target.mEtMatchNumber = null;
    target.spinner = null;
    target.mRlMatchNumber = null;
    target.mRlMatchProject = null;
    target.mRlSureInfo = null;
    target.mLlShare = null;
    target.iv_close = null;
    target.view_dialog_gap = null;
    target.rl_match_live = null;

    // Removing each listener breaks the link from the view back to the target, and then the field
    // here is nulled as well.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewMatchLive.setOnClickListener(null);
    viewMatchLive = null;
    viewPasserby.setOnClickListener(null);
    viewPasserby = null;
    viewLayoutDialog.setOnClickListener(null);
    viewLayoutDialog = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewSharePriradexFriend.setOnClickListener(null);
    viewSharePriradexFriend = null;
    viewShareWechatFriend.setOnClickListener(null);
    viewShareWechatFriend = null;
    viewShareWechatMoment.setOnClickListener(null);
    viewShareWechatMoment = null;
  }
}
