/*
 * Connects the activity's view fields to views found under a root view. It also routes clicks on
 * the commit button and the share icon to onCommit and share through debounced listeners. unbind
 * undoes this work by nulling each field, detaching both listeners and clearing its own target.
 */
package co.evterix.app.ui.marathon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ReviewCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private ReviewCardActivity target;

  /**
   * Both views are kept only so unbind can remove their click listeners.
   */
  private View commitView;
  private View shareView;

  @UiThread
  public ReviewCardActivity_ViewBinding(ReviewCardActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewCardActivity_ViewBinding(final ReviewCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field involved.
    target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, co.evterix.im.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardCnName = Utils.findRequiredViewAsType(source, R.id.tv_card_cnName, "field 'tvCardCnName'", TextView.class);
    target.tvAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'tvAvgScore'", TextView.class);
    target.tvCardProject = Utils.findRequiredViewAsType(source, R.id.tv_card_project, "field 'tvCardProject'", TextView.class);
    target.tvCardScore = Utils.findRequiredViewAsType(source, R.id.tv_card_score, "field 'tvCardScore'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", SimpleDraweeView.class);
    target.ivCardAvatar = Utils.findRequiredViewAsType(source, R.id.iv_card_avatar, "field 'ivCardAvatar'", SimpleDraweeView.class);
    // The commit button is looked up once and then used as both the btnCommit field and the
    // onCommit click source.
    View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onCommit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // The debouncing listener drops a click that follows too soon after the previous one, so a
    // double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'mBtnBack'", ImageButton.class);
    // The share icon has no field in the activity; it is looked up only to attach the share
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_card_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewCardActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMotto = null;
    target.tvName = null;
    target.tvCardCnName = null;
    target.tvAvgScore = null;
    target.tvCardProject = null;
    target.tvCardScore = null;
    target.tvContent = null;
    target.ivMedal = null;
    target.ivCardAvatar = null;
    target.btnCommit = null;
    target.scrollView = null;
    target.rl_toolbar = null;
    target.mTvTitle = null;
    target.mBtnBack = null;

    // Detaching the listeners stops later clicks from calling into a released activity through the
    // saved target.
    commitView.setOnClickListener(null);
    commitView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
