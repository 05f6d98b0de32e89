/*
 * Looks up each child view of a challenge list row by its resource id and stores it in the
 * matching public field of the given ChallengeHolder. It also routes clicks on the picture to the
 * holder's onChallengItemClick. unbind() reverses this: it nulls every field and detaches the
 * click listener. It may run only once per binding object.
 */
package co.evterix.app.brand.adapter;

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

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BrandChallengeListAdapter$ChallengeHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind(), which is how a second unbind()
   * call is detected.
   */
  private BrandChallengeListAdapter.ChallengeHolder target;

  /**
   * Kept only so unbind() can remove the click listener it attached to the picture view.
   */
  private View clickView;

  @UiThread
  public BrandChallengeListAdapter$ChallengeHolder_ViewBinding(
      final BrandChallengeListAdapter.ChallengeHolder target, View source) {
    this.target = target;
    View view;
    // The description string is used in the error that is thrown when the id is missing from the
    // row layout. The same view serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.simpledraweeview_challenge_item_pic, "field 'simpledraweeviewChallengeItemPic' and method 'onChallengItemClick'");
    target.simpledraweeviewChallengeItemPic = Utils.castView(view, R.id.simpledraweeview_challenge_item_pic, "field 'simpledraweeviewChallengeItemPic'", SimpleDraweeView.class);
    this.clickView = view;
    // A debouncing listener drops rapid repeated clicks, so a double tap does not start the detail
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengItemClick(p0);
      }
    });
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
    // The divider is kept as a plain View because no specific widget type is needed for it.
    target.line = Utils.findRequiredView(source, R.id.line_challenge_list, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandChallengeListAdapter.ChallengeHolder target = this.target;
    // A second unbind() fails fast instead of silently running on a holder that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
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
    target.line = null;

    // Removing the listener drops the anonymous listener's reference to the holder before the view
    // reference is cleared.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
