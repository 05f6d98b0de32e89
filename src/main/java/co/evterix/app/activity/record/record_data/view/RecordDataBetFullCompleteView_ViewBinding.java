/*
 * Wires a RecordDataBetFullCompleteView to views inside a root view, with all lookups and the
 * click listener set up in the constructor. unbind reverses this. It clears the four view fields,
 * detaches the listener and drops the target, so it works once per binding.
 */
package co.evterix.app.activity.record.record_data.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.activity.record.BetFullCompleteView;

/**
 * Connects RecordDataBetFullCompleteView's fields to views found by id, and sends taps on
 * iv_i_know to onIKnow.
 */
public class RecordDataBetFullCompleteView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null means the bindings were already cleared.
   */
  private RecordDataBetFullCompleteView target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View iKnowView;

  @UiThread
  public RecordDataBetFullCompleteView_ViewBinding(RecordDataBetFullCompleteView target) {
    // Uses the target view itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public RecordDataBetFullCompleteView_ViewBinding(final RecordDataBetFullCompleteView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_full_complete_bet, "field 'cl_full_complete_bet'");
    target.cl_full_complete_bet = Utils.castView(view, R.id.cl_full_complete_bet, "field 'cl_full_complete_bet'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bg_full_complete_bet, "field 'iv_bg_full_complete_bet'");
    target.iv_bg_full_complete_bet = Utils.castView(view, R.id.iv_bg_full_complete_bet, "field 'iv_bg_full_complete_bet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.anim_full_complete_bet, "field 'anim_full_complete_bet'");
    target.anim_full_complete_bet = Utils.castView(view, R.id.anim_full_complete_bet, "field 'anim_full_complete_bet'", BetFullCompleteView.class);
    view = Utils.findRequiredView(source, R.id.tv_bet_name, "field 'tv_bet_name'");
    target.tv_bet_name = Utils.castView(view, R.id.tv_bet_name, "field 'tv_bet_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_i_know, "method 'onIKnow'");
    iKnowView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive close together, so onIKnow
    // is not fired twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIKnow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDataBetFullCompleteView target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_full_complete_bet = null;
    target.iv_bg_full_complete_bet = null;
    target.anim_full_complete_bet = null;
    target.tv_bet_name = null;

    // Removing the listener also drops the anonymous listener's reference to the target view.
    iKnowView.setOnClickListener(null);
    iKnowView = null;
  }
}
