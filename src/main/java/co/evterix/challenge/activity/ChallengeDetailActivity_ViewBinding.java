/*
 * Connects a challenge detail activity's views and click handlers to a view tree. Most ids are
 * only looked up and stored in activity fields. The sign-up button, rule layout and header
 * container also route taps to onJoin, expendOrHide and onHeaderContainerClick on the activity.
 * unbind sets every field to null and detaches the three click listeners, so neither the views nor
 * this object keep reaching into the activity. Any missing id or wrong view type makes the
 * constructor throw.
 */
package co.evterix.challenge.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;
import co.evterix.app.widget.textview.SimplePriradexTextView;
import co.evterix.challenge.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChallengeDetailActivity_ViewBinding implements Unbinder {
  private ChallengeDetailActivity target;

  /**
   * The three clickable views are kept here, not only in the activity, because unbind has to
   * remove their listeners after the activity's fields are cleared.
   */
  private View viewSignUp;

  private View viewRule;

  private View viewHeaderContainer;

  @UiThread
  public ChallengeDetailActivity_ViewBinding(ChallengeDetailActivity target) {
    // Without a given tree, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeDetailActivity_ViewBinding(final ChallengeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The sign-up button is both stored in a field and given a click handler, so one lookup serves
    // both, and the view is then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_challenge_detail_sign_up, "field 'mBtnSignUp' and method 'onJoin'");
    target.mBtnSignUp = Utils.castView(view, R.id.btn_challenge_detail_sign_up, "field 'mBtnSignUp'", Button.class);
    viewSignUp = view;
    // A debouncing listener filters rapid repeated taps before calling onJoin with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoin(p0);
      }
    });
    target.mSimpleDrawViewPic = Utils.findRequiredViewAsType(source, R.id.simpledraweeview_challenge_detail_pic, "field 'mSimpleDrawViewPic'", SimpleDraweeView.class);
    target.mTvChallengeStatu = Utils.findRequiredViewAsType(source, R.id.tv_challenge_event_statu, "field 'mTvChallengeStatu'", TextView.class);
    target.mTvChallengeRestTime = Utils.findRequiredViewAsType(source, R.id.tv_challenge_event_rest_day, "field 'mTvChallengeRestTime'", TextView.class);
    // mCover is stored as a plain View, with no type check.
    target.mCover = Utils.findRequiredView(source, R.id.view_challenge_cover, "field 'mCover'");
    target.viewStub_join = Utils.findRequiredViewAsType(source, R.id.viewstub_challenge_join, "field 'viewStub_join'", ViewStub.class);
    target.viewStub_nojoin = Utils.findRequiredViewAsType(source, R.id.viewstub_challenge_nojoin, "field 'viewStub_nojoin'", ViewStub.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_challenge_rule, "field 'tv_rule'", SimplePriradexTextView.class);
    target.iv_rule_bottom = Utils.findRequiredViewAsType(source, R.id.iv_challenge_rule_bottom, "field 'iv_rule_bottom'", ImageView.class);
    target.iv_rule_top = Utils.findRequiredViewAsType(source, R.id.iv_challenge_rule_top, "field 'iv_rule_top'", ImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_challenge_detail_complete_user, "field 'tv_user'", TextView.class);
    target.suitableLayout = Utils.findRequiredViewAsType(source, R.id.layout_challenge_detail_suitable, "field 'suitableLayout'", LinearLayout.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_challenge_detail_complete_user_more, "field 'iv_more'", ImageView.class);
    target.tv_no_user = Utils.findRequiredViewAsType(source, R.id.tv_challenge_no_user, "field 'tv_no_user'", TextView.class);
    target.layout_user = Utils.findRequiredViewAsType(source, R.id.layout_challenge_user, "field 'layout_user'", LinearLayout.class);
    target.tv_applyTime = Utils.findRequiredViewAsType(source, R.id.tv_challenge_apply_time, "field 'tv_applyTime'", TextView.class);
    target.mVideoPlayerHead = Utils.findRequiredViewAsType(source, R.id.videoplayer_challenge_detail_video, "field 'mVideoPlayerHead'", ExpendableVideoPlayerView.class);
    // The rule layout gets no field, only a click handler that calls expendOrHide.
    view = Utils.findRequiredView(source, R.id.layout_challenge_detail_rule, "method 'expendOrHide'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expendOrHide(p0);
      }
    });
    // The header container likewise gets only a click handler, which calls onHeaderContainerClick.
    view = Utils.findRequiredView(source, R.id.framelayout_challenge_detail_header_container, "method 'onHeaderContainerClick'");
    viewHeaderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderContainerClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSignUp = null;
    target.mSimpleDrawViewPic = null;
    target.mTvChallengeStatu = null;
    target.mTvChallengeRestTime = null;
    target.mCover = null;
    target.viewStub_join = null;
    target.viewStub_nojoin = null;
    target.tv_rule = null;
    target.iv_rule_bottom = null;
    target.iv_rule_top = null;
    target.tv_user = null;
    target.suitableLayout = null;
    target.iv_more = null;
    target.tv_no_user = null;
    target.layout_user = null;
    target.tv_applyTime = null;
    target.mVideoPlayerHead = null;

    // Dropping the listeners ends the views' references to the activity through the anonymous
    // handlers.
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewHeaderContainer.setOnClickListener(null);
    viewHeaderContainer = null;
  }
}
