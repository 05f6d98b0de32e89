/*
 * Binds the views of the warm-up workout screen to fields on a WarmUpWorkingActivity and routes
 * their clicks to that activity's handler methods. The constructor looks up every required view
 * under one root, stores each in an activity field and attaches a debouncing click listener to
 * those that handle taps. The clickable views are also kept in this object's own fields, so that
 * unbind can later detach their listeners. Portrait and landscape controls are bound side by side,
 * and each landscape button calls the same handler as its portrait counterpart. Build one instance
 * after the layout is in place, and call unbind exactly once when the views are no longer needed.
 */
package co.evterix.warmup.activity;

import android.view.View;
import android.widget.ImageButton;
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

import co.evterix.app.widget.StageCoverView;
import co.evterix.warmup.R;
import co.evterix.warmup.widget.CircleProgressView;
import co.evterix.warmup.widget.WarmUpMultiTextView;
import co.evterix.warmup.widget.WarmUpVideoView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the activity and the clickable views between binding and unbinding; after unbind returns,
 * every reference here is null.
 */
public class WarmUpWorkingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private WarmUpWorkingActivity target;

  /**
   * This and the other View fields below are kept only so unbind can remove the click listeners;
   * each one points at the same object as the matching activity field.
   */
  private View closeView;

  private View lockView;

  private View zoomView;

  private View moreDetailView;

  private View voiceView;

  private View beforeView;

  private View nextView;

  private View stepFunctionView;

  private View stepProcessView;

  private View landBeforeView;

  private View landNextView;

  private View landZoomView;

  private View landStepProcessView;

  private View landStepNameView;

  /**
   * Convenience entry for an activity: binds against the whole window instead of a caller-supplied
   * root.
   */
  @UiThread
  public WarmUpWorkingActivity_ViewBinding(WarmUpWorkingActivity target) {
    // The decor view is the window's top view, so lookups reach the activity's content layout,
    // which must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, throws and aborts
   * binding. The quoted descriptions only appear in those error messages.
   */
  @UiThread
  public WarmUpWorkingActivity_ViewBinding(final WarmUpWorkingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so that the found view can be cast into the activity field,
    // kept for unbind and given a listener.
    View view;
    // Views without a click handler are found and cast in one step; nothing is kept for them here,
    // because unbind has no listener to remove from them.
    target.mWarmUpVideoView = Utils.findRequiredViewAsType(source, R.id.warmup_video_view, "field 'mWarmUpVideoView'", WarmUpVideoView.class);
    view = Utils.findRequiredView(source, R.id.image_warmup_working_close, "field 'mCloseIv' and method 'closeWarmup'");
    target.mCloseIv = Utils.castView(view, R.id.image_warmup_working_close, "field 'mCloseIv'", ImageView.class);
    closeView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap on close
    // does not call closeWarmup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWarmup();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_warmup_working_lock, "field 'mLockIv' and method 'lockScreen'");
    target.mLockIv = Utils.castView(view, R.id.image_warmup_working_lock, "field 'mLockIv'", ImageView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockScreen();
      }
    });
    // These five views are display-only. They are bound here so the activity can drive progress,
    // the lock overlay and the default picture.
    target.mProgressBarBottom = Utils.findRequiredViewAsType(source, R.id.progress_warmup_working_bottom, "field 'mProgressBarBottom'", ProgressBar.class);
    target.mStageCoverView = Utils.findRequiredViewAsType(source, R.id.warmupstagecoverview_warmup_working, "field 'mStageCoverView'", StageCoverView.class);
    target.mScreenLockRl = Utils.findRequiredViewAsType(source, R.id.rl_screen_lock, "field 'mScreenLockRl'", RelativeLayout.class);
    target.mDefaultPicSdv = Utils.findRequiredViewAsType(source, R.id.simpledraweeview_warmupworking_defaultpic, "field 'mDefaultPicSdv'", SimpleDraweeView.class);
    target.mPortraitContainerRl = Utils.findRequiredViewAsType(source, R.id.layout_warmup_working_portrait_container, "field 'mPortraitContainerRl'", RelativeLayout.class);
    // Portrait zoom and landscape zoom both call requestOrientation, so the switch between layouts
    // can be triggered from either container.
    view = Utils.findRequiredView(source, R.id.image_warmup_working_zoom, "field 'mZoomIv' and method 'requestOrientation'");
    target.mZoomIv = Utils.castView(view, R.id.image_warmup_working_zoom, "field 'mZoomIv'", ImageView.class);
    zoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestOrientation();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_warmup_working_more_detail, "field 'mMoreDetailIv' and method 'gotoWarmUpList'");
    target.mMoreDetailIv = Utils.castView(view, R.id.image_warmup_working_more_detail, "field 'mMoreDetailIv'", ImageView.class);
    moreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWarmUpList();
      }
    });
    // Cast to ImageButton rather than ImageView, so the activity field must be declared with that
    // type or the cast check throws.
    view = Utils.findRequiredView(source, R.id.image_warmup_working_voice, "field 'mVoiceIv' and method 'setVolume'");
    target.mVoiceIv = Utils.castView(view, R.id.image_warmup_working_voice, "field 'mVoiceIv'", ImageButton.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVolume();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_warmup_working_before, "field 'mBeforeIv' and method 'playBeforeStep'");
    target.mBeforeIv = Utils.castView(view, R.id.image_warmup_working_before, "field 'mBeforeIv'", ImageView.class);
    beforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBeforeStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_warmup_working_next, "field 'mNextIv' and method 'playNextStep'");
    target.mNextIv = Utils.castView(view, R.id.image_warmup_working_next, "field 'mNextIv'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNextStep();
      }
    });
    target.mStepNameTv = Utils.findRequiredViewAsType(source, R.id.tv_warmup_working_step_name, "field 'mStepNameTv'", TextView.class);
    // The step function text is tappable and opens the step detail, while the step name above it
    // is bound only for display in portrait.
    view = Utils.findRequiredView(source, R.id.tv_warmup_working_step_function, "field 'mStepFunctionTv' and method 'gotoStepDetail'");
    target.mStepFunctionTv = Utils.castView(view, R.id.tv_warmup_working_step_function, "field 'mStepFunctionTv'", TextView.class);
    stepFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStepDetail();
      }
    });
    // The circular progress view also works as the play/pause button; a tap goes to resumeOrPause.
    view = Utils.findRequiredView(source, R.id.processbtn_warmup_working, "field 'mStepProcessCpv' and method 'resumeOrPause'");
    target.mStepProcessCpv = Utils.castView(view, R.id.processbtn_warmup_working, "field 'mStepProcessCpv'", CircleProgressView.class);
    stepProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resumeOrPause();
      }
    });
    // The large content text uses a custom multi-text widget, and the landscape container has a
    // matching one bound further below.
    target.mBigContentTv = Utils.findRequiredViewAsType(source, R.id.tv_warmup_working_big_content, "field 'mBigContentTv'", WarmUpMultiTextView.class);
    target.mControlContainerLl = Utils.findRequiredViewAsType(source, R.id.rl_warmup_working_control_container, "field 'mControlContainerLl'", LinearLayout.class);
    target.mTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_warmup_working_total_time, "field 'mTotalTimeTv'", TextView.class);
    // From here on the landscape container is bound. Its controls exist in the same layout as the
    // portrait ones, so both sets must be present for binding to succeed.
    target.mLandContainerRl = Utils.findRequiredViewAsType(source, R.id.layout_warmup_working_land_container, "field 'mLandContainerRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_warmup_working_land_before, "field 'mLandBeforeIv' and method 'playBeforeStep'");
    target.mLandBeforeIv = Utils.castView(view, R.id.image_warmup_working_land_before, "field 'mLandBeforeIv'", ImageView.class);
    landBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBeforeStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_warmup_working_land_next, "field 'mLandNextIv' and method 'playNextStep'");
    target.mLandNextIv = Utils.castView(view, R.id.image_warmup_working_land_next, "field 'mLandNextIv'", ImageView.class);
    landNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_warmup_working_land_zoom, "field 'mLandZoomIv' and method 'requestOrientation'");
    target.mLandZoomIv = Utils.castView(view, R.id.image_warmup_working_land_zoom, "field 'mLandZoomIv'", ImageView.class);
    landZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestOrientation();
      }
    });
    // The landscape progress button calls the same resumeOrPause as the portrait one, so paused
    // state is shared through the activity and not held per button.
    view = Utils.findRequiredView(source, R.id.processbtn_warmup_working_land, "field 'mLandStepProcessCpv' and method 'resumeOrPause'");
    target.mLandStepProcessCpv = Utils.castView(view, R.id.processbtn_warmup_working_land, "field 'mLandStepProcessCpv'", CircleProgressView.class);
    landStepProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resumeOrPause();
      }
    });
    // In landscape it is the step name, not a function label, that opens the step detail.
    view = Utils.findRequiredView(source, R.id.textview_warmup_working_land_step_name, "field 'mLandStepNameTv' and method 'gotoStepDetail'");
    target.mLandStepNameTv = Utils.castView(view, R.id.textview_warmup_working_land_step_name, "field 'mLandStepNameTv'", TextView.class);
    landStepNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStepDetail();
      }
    });
    target.mLandBigContentTv = Utils.findRequiredViewAsType(source, R.id.tv_warmup_working_land_big_content, "field 'mLandBigContentTv'", WarmUpMultiTextView.class);
    target.mLandTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_warmup_working_land_total_time, "field 'mLandTotalTimeTv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so the activity fields and
   * listeners are still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    WarmUpWorkingActivity target = this.target;
    // A second call throws instead of failing silently, which catches double-unbind bugs in the
    // activity lifecycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released so that any later call sees the bindings as gone, even
    // if a listener removal below throws.
    this.target = null;

    // The activity's view fields are nulled so the activity no longer references views once the
    // bindings are released.
    target.mWarmUpVideoView = null;
    target.mCloseIv = null;
    target.mLockIv = null;
    target.mProgressBarBottom = null;
    target.mStageCoverView = null;
    target.mScreenLockRl = null;
    target.mDefaultPicSdv = null;
    target.mPortraitContainerRl = null;
    target.mZoomIv = null;
    target.mMoreDetailIv = null;
    target.mVoiceIv = null;
    target.mBeforeIv = null;
    target.mNextIv = null;
    target.mStepNameTv = null;
    target.mStepFunctionTv = null;
    target.mStepProcessCpv = null;
    target.mBigContentTv = null;
    target.mControlContainerLl = null;
    target.mTotalTimeTv = null;
    target.mLandContainerRl = null;
    target.mLandBeforeIv = null;
    target.mLandNextIv = null;
    target.mLandZoomIv = null;
    target.mLandStepProcessCpv = null;
    target.mLandStepNameTv = null;
    target.mLandBigContentTv = null;
    target.mLandTotalTimeTv = null;

    // Removing each listener drops the anonymous listener that captured the activity. Without
    // this, a view outliving the activity would still call its handlers and keep the activity
    // reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    zoomView.setOnClickListener(null);
    zoomView = null;
    moreDetailView.setOnClickListener(null);
    moreDetailView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    beforeView.setOnClickListener(null);
    beforeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    stepFunctionView.setOnClickListener(null);
    stepFunctionView = null;
    stepProcessView.setOnClickListener(null);
    stepProcessView = null;
    landBeforeView.setOnClickListener(null);
    landBeforeView = null;
    landNextView.setOnClickListener(null);
    landNextView = null;
    landZoomView.setOnClickListener(null);
    landZoomView = null;
    landStepProcessView.setOnClickListener(null);
    landStepProcessView = null;
    landStepNameView.setOnClickListener(null);
    landStepNameView = null;
  }
}
