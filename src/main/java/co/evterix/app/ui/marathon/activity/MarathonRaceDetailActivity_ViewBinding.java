/*
 * Binds MarathonRaceDetailActivity's view fields and two click handlers under the ButterKnife
 * Unbinder contract. The constructor resolves every required id in the source view and assigns the
 * typed views to the activity; btn_apply is both a field and the trigger for onApply, while
 * tv_to_miniprogram has no field and only triggers onMiniProgram. unbind nulls every assigned
 * activity field, detaches both listeners and may run only once.
 */
package co.evterix.app.ui.marathon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.FlowLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class MarathonRaceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private MarathonRaceDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners these two views hold.
   */
  private View applyButtonView;
  private View miniProgramView;

  @UiThread
  public MarathonRaceDetailActivity_ViewBinding(MarathonRaceDetailActivity target) {
    // The decor view covers the whole window, so this constructor is valid only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarathonRaceDetailActivity_ViewBinding(final MarathonRaceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or has a different view type, so every id
    // listed here must exist in the activity's layout.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_match_live, "field 'iv'", SimpleDraweeView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mTvCnName = Utils.findRequiredViewAsType(source, R.id.tv_cnName, "field 'mTvCnName'", TextView.class);
    // Field names need not mirror ids: the English name field reads tv_cnName_en and the live
    // image field iv reads iv_match_live.
    target.mTvEnName = Utils.findRequiredViewAsType(source, R.id.tv_cnName_en, "field 'mTvEnName'", TextView.class);
    target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_countryName, "field 'mTvCountryName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvMatchIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_match_introduce, "field 'mTvMatchIntroduce'", TextView.class);
    target.mTvMatchNetworkTip = Utils.findRequiredViewAsType(source, R.id.tv_match_network_tip, "field 'mTvMatchNetworkTip'", TextView.class);
    target.mTvMatchNetwork = Utils.findRequiredViewAsType(source, R.id.tv_match_network, "field 'mTvMatchNetwork'", TextView.class);
    target.mTvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'mTvCommentNumber'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mRcScore = Utils.findRequiredViewAsType(source, R.id.rc_score, "field 'mRcScore'", RatingBar.class);
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRvProject'", RecyclerView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    // Resolved as a plain view first so the same lookup serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onApply'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", Button.class);
    applyButtonView = view;
    // The debouncing listener drops extra clicks until its posted re-enable runs, so a quick
    // double tap calls onApply only once in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApply(p0);
      }
    });
    target.certificationLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout_certification, "field 'certificationLayout'", FlowLayout.class);
    // Bound for clicks only, so unbind has no activity field to clear for it, just the listener.
    view = Utils.findRequiredView(source, R.id.tv_to_miniprogram, "method 'onMiniProgram'");
    miniProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMiniProgram(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarathonRaceDetailActivity target = this.target;
    // Calling unbind twice throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields after unbinding keeps later code from using views that belong to
    // a destroyed layout.
    target.iv = null;
    target.mScrollView = null;
    target.mLlComment = null;
    target.mTvCnName = null;
    target.mTvEnName = null;
    target.mTvCountryName = null;
    target.mTvNumber = null;
    target.mTvFollow = null;
    target.mTvComment = null;
    target.mTvMatchIntroduce = null;
    target.mTvMatchNetworkTip = null;
    target.mTvMatchNetwork = null;
    target.mTvCommentNumber = null;
    target.mTvScore = null;
    target.mRcScore = null;
    target.mRvProject = null;
    target.mRvComment = null;
    target.btn_apply = null;
    target.certificationLayout = null;

    // Removing the listeners breaks the link from these views back to the activity held by the
    // anonymous listener classes.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    miniProgramView.setOnClickListener(null);
    miniProgramView = null;
  }
}
