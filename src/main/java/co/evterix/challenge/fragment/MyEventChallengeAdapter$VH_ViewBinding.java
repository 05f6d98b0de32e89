/*
 * Looks up each view a row holder needs inside the row's root view, casts it, and stores it in the
 * holder's public fields; unbind later drops every one of those references. The constructor and
 * unbind run on the UI thread and pair up: one bind, then at most one unbind. A missing view id,
 * or a view of another class, makes ButterKnife throw during construction, with the quoted field
 * text in the message.
 */
package co.evterix.challenge.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the holder only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class MyEventChallengeAdapter$VH_ViewBinding implements Unbinder {
  private MyEventChallengeAdapter.VH target;

  @UiThread
  public MyEventChallengeAdapter$VH_ViewBinding(MyEventChallengeAdapter.VH target, View source) {
    this.target = target;

    // Each lookup searches source and its descendants by id; the quoted text names the field in
    // the exception thrown when the view is absent or has the wrong class.
    target.simpledraweeviewChallengeItemPic = Utils.findRequiredViewAsType(source, R.id.simpledraweeview_challenge_item_pic, "field 'simpledraweeviewChallengeItemPic'", SimpleDraweeView.class);
    target.tvChallengeEventStatu = Utils.findRequiredViewAsType(source, R.id.tv_challenge_event_statu, "field 'tvChallengeEventStatu'", TextView.class);
    target.tvChallengeApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_challenge_apply_time, "field 'tvChallengeApplyTime'", TextView.class);
    target.tvChallengeEventRestDay = Utils.findRequiredViewAsType(source, R.id.tv_challenge_event_rest_day, "field 'tvChallengeEventRestDay'", TextView.class);
    target.tvChallengeEventContent = Utils.findRequiredViewAsType(source, R.id.tv_challenge_event_content, "field 'tvChallengeEventContent'", TextView.class);
    target.tvChallengeEventPeople = Utils.findRequiredViewAsType(source, R.id.tv_challenge_event_people, "field 'tvChallengeEventPeople'", TextView.class);
    target.tvChallengeEventNew = Utils.findRequiredViewAsType(source, R.id.tv_challenge_item_new, "field 'tvChallengeEventNew'", ImageView.class);
    target.imgChallengeItemPicCover = Utils.findRequiredViewAsType(source, R.id.imageview_challenge_pic_cover_ico, "field 'imgChallengeItemPicCover'", ImageView.class);
    target.relativelayoutItemPicCoverBg = Utils.findRequiredViewAsType(source, R.id.relativelayout_challenge_pic_cover_bg, "field 'relativelayoutItemPicCoverBg'", RelativeLayout.class);
    target.mProgressBarChallenge = Utils.findRequiredViewAsType(source, R.id.progress_challenge_list, "field 'mProgressBarChallenge'", ProgressBar.class);
    target.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_challenge_even_progress, "field 'layout_progress'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_challenge_progress, "field 'tv_progress'", TextView.class);
    // This field is a plain View, so the lookup needs no cast and uses findRequiredView.
    target.line_challenge_list = Utils.findRequiredView(source, R.id.line_challenge_list, "field 'line_challenge_list'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEventChallengeAdapter.VH target = this.target;
    // A second unbind fails here instead of nulling the fields of a holder that may be in use
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable; reading any of
    // them after this gives null.
    target.simpledraweeviewChallengeItemPic = null;
    target.tvChallengeEventStatu = null;
    target.tvChallengeApplyTime = null;
    target.tvChallengeEventRestDay = null;
    target.tvChallengeEventContent = null;
    target.tvChallengeEventPeople = null;
    target.tvChallengeEventNew = null;
    target.imgChallengeItemPicCover = null;
    target.relativelayoutItemPicCoverBg = null;
    target.mProgressBarChallenge = null;
    target.layout_progress = null;
    target.tv_progress = null;
    target.line_challenge_list = null;
  }
}
