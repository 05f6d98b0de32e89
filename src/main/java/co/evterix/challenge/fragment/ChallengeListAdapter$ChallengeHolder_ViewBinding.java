/*
 * Connects a ChallengeHolder to its card layout. The constructor finds each required view under
 * source by id, casts it and stores it in the holder's public fields, and it routes picture taps
 * to the holder's onChallengItemClick. unbind runs once and clears those fields and the picture's
 * listener, so the holder and the views stop referring to each other.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChallengeListAdapter$ChallengeHolder_ViewBinding implements Unbinder {
  private ChallengeListAdapter.ChallengeHolder target;

  /**
   * Kept only so unbind can detach the click listener from the picture view.
   */
  private View pictureView;

  @UiThread
  public ChallengeListAdapter$ChallengeHolder_ViewBinding(final ChallengeListAdapter.ChallengeHolder target,
      View source) {
    this.target = target;

    View view;
    target.line = Utils.findRequiredView(source, R.id.line_challenge_list, "field 'line'");
    // The picture view is fetched once and used twice: it is cast into the holder field and given
    // the click listener, and the description names both uses so an error for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.simpledraweeview_challenge_item_pic, "field 'simpledraweeviewChallengeItemPic' and method 'onChallengItemClick'");
    target.simpledraweeviewChallengeItemPic = Utils.castView(view, R.id.simpledraweeview_challenge_item_pic, "field 'simpledraweeviewChallengeItemPic'", SimpleDraweeView.class);
    pictureView = view;
    // Debounced: after one tap, further taps on any debounced view are dropped until the main
    // thread re-enables them, so a quick double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengItemClick(p0);
      }
    });
    // Each findRequiredViewAsType throws if the id is absent under source or the view has another
    // type, and the error message names the field.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeListAdapter.ChallengeHolder target = this.target;
    // this.target is cleared before the fields, so a second unbind fails here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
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

    // Removing the listener stops the picture view from reaching the holder through the click
    // callback.
    pictureView.setOnClickListener(null);
    pictureView = null;
  }
}
