/*
 * Binds the views of a BetClassInfoView layout to the view's fields and wires four click handlers,
 * using ButterKnife's lookup helpers. The constructor finds each required view by id in source and
 * stores it on the target. For the cover, run button, user sponsor layout and question views it
 * also attaches a debouncing listener that calls back into the target. unbind reverses this: it
 * nulls every field it set on the target, then detaches the four listeners through views kept in
 * this object, and it may be called only once.
 */
package co.evterix.bet.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BetClassInfoView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind call is
   * detected.
   */
  private BetClassInfoView target;

  /**
   * coverView, runButtonView, userSponsorLayoutView and questionView keep the clickable views so
   * unbind can remove their listeners after the target's fields are nulled; questionView has no
   * matching field on the target.
   */
  private View coverView;

  private View runButtonView;

  private View userSponsorLayoutView;

  private View questionView;

  /**
   * Uses the target itself as the view root, so the target's own hierarchy must already contain
   * every id looked up below.
   */
  @UiThread
  public BetClassInfoView_ViewBinding(BetClassInfoView target) {
    this(target, target);
  }

  /**
   * Each required lookup throws if the id is absent from source, and the quoted description names
   * the field or method in that error; the typed variants also fail when the view is not of the
   * requested class.
   */
  @UiThread
  public BetClassInfoView_ViewBinding(final BetClassInfoView target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onCover'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
    coverView = view;
    // The debouncing listener ignores further clicks until its re-enable step, posted to the main
    // thread, has run, so a quick double tap calls onCover once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onCover takes no argument, unlike the other three handlers, which receive the clicked
        // view.
        target.onCover();
      }
    });
    target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
    target.tv_class_info = Utils.findRequiredViewAsType(source, R.id.tv_class_info, "field 'tv_class_info'", TextView.class);
    target.tv_class_creator = Utils.findRequiredViewAsType(source, R.id.tv_class_creator, "field 'tv_class_creator'", TextView.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
    target.iv_bet_summary = Utils.findRequiredViewAsType(source, R.id.iv_bet_summary, "field 'iv_bet_summary'", ImageView.class);
    // view_dash and view_dash_sponsor are bound as plain View with no cast, so any view type under
    // those ids is accepted.
    target.view_dash = Utils.findRequiredView(source, R.id.view_dash, "field 'view_dash'");
    target.view_dash_sponsor = Utils.findRequiredView(source, R.id.view_dash_sponsor, "field 'view_dash_sponsor'");
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.layout_complete_people = Utils.findRequiredViewAsType(source, R.id.layout_complete_people, "field 'layout_complete_people'", LinearLayout.class);
    target.tv_complete_people = Utils.findRequiredViewAsType(source, R.id.tv_complete_people, "field 'tv_complete_people'", TextView.class);
    target.layout_total_amount = Utils.findRequiredViewAsType(source, R.id.layout_total_amount, "field 'layout_total_amount'", LinearLayout.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.layout_complete_rate = Utils.findRequiredViewAsType(source, R.id.layout_complete_rate, "field 'layout_complete_rate'", LinearLayout.class);
    target.tv_complete_rate = Utils.findRequiredViewAsType(source, R.id.tv_complete_rate, "field 'tv_complete_rate'", TextView.class);
    target.layout_gain = Utils.findRequiredViewAsType(source, R.id.layout_gain, "field 'layout_gain'", LinearLayout.class);
    target.tv_gain = Utils.findRequiredViewAsType(source, R.id.tv_gain, "field 'tv_gain'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_gain_tips = Utils.findRequiredViewAsType(source, R.id.tv_gain_tips, "field 'tv_gain_tips'", TextView.class);
    // Same pattern as the cover: one lookup supplies both the typed btn_run field and the view
    // that gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_run, "field 'btn_run' and method 'onButtonClick'");
    target.btn_run = Utils.castView(view, R.id.btn_run, "field 'btn_run'", Button.class);
    runButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.tv_advance_graduate_tips = Utils.findRequiredViewAsType(source, R.id.tv_advance_graduate_tips, "field 'tv_advance_graduate_tips'", TextView.class);
    target.tv_class_intro = Utils.findRequiredViewAsType(source, R.id.tv_class_intro, "field 'tv_class_intro'", TextView.class);
    target.layout_class_intro = Utils.findRequiredViewAsType(source, R.id.layout_class_intro, "field 'layout_class_intro'", ViewGroup.class);
    // The layout must hold a BetCheckinDetailView under this id, or the typed lookup fails.
    target.checkinDetailView = Utils.findRequiredViewAsType(source, R.id.checkinDetailView, "field 'checkinDetailView'", BetCheckinDetailView.class);
    target.layout_sponsor = Utils.findRequiredViewAsType(source, R.id.layout_sponsor, "field 'layout_sponsor'", RelativeLayout.class);
    target.iv_sponsor = Utils.findRequiredViewAsType(source, R.id.iv_sponsor, "field 'iv_sponsor'", SimpleDraweeView.class);
    target.tv_sponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tv_sponsor'", TextView.class);
    target.tv_sponsor_amount = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_amount, "field 'tv_sponsor_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_sponsor, "field 'layout_user_sponsor' and method 'onUserSponsorLayout'");
    target.layout_user_sponsor = Utils.castView(view, R.id.layout_user_sponsor, "field 'layout_user_sponsor'", RelativeLayout.class);
    userSponsorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserSponsorLayout(p0);
      }
    });
    target.iv_user_sponsor_0 = Utils.findRequiredViewAsType(source, R.id.iv_user_sponsor_0, "field 'iv_user_sponsor_0'", SimpleDraweeView.class);
    target.iv_user_sponsor_1 = Utils.findRequiredViewAsType(source, R.id.iv_user_sponsor_1, "field 'iv_user_sponsor_1'", SimpleDraweeView.class);
    target.iv_user_sponsor_2 = Utils.findRequiredViewAsType(source, R.id.iv_user_sponsor_2, "field 'iv_user_sponsor_2'", SimpleDraweeView.class);
    target.tv_sponsor_user = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_user, "field 'tv_sponsor_user'", TextView.class);
    target.tv_sponsor_user_tips = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_user_tips, "field 'tv_sponsor_user_tips'", TextView.class);
    target.tv_user_sponsor_amount = Utils.findRequiredViewAsType(source, R.id.tv_user_sponsor_amount, "field 'tv_user_sponsor_amount'", TextView.class);
    // tv_question is looked up only to attach onQuestion; the target gets no field for it, so
    // unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onQuestion'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestion(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before nulling views, so a repeated unbind
    // hits the exception instead of running twice.
    BetClassInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the target's references to the views, so none of them can be
    // reached through the target after this point.
    target.iv_cover = null;
    target.tv_class_title = null;
    target.tv_class_info = null;
    target.tv_class_creator = null;
    target.tv_class_time = null;
    target.tv_class_status = null;
    target.iv_bet_summary = null;
    target.view_dash = null;
    target.view_dash_sponsor = null;
    target.tv_people = null;
    target.layout_complete_people = null;
    target.tv_complete_people = null;
    target.layout_total_amount = null;
    target.tv_total_amount = null;
    target.layout_complete_rate = null;
    target.tv_complete_rate = null;
    target.layout_gain = null;
    target.tv_gain = null;
    target.tv_reward = null;
    target.tv_gain_tips = null;
    target.btn_run = null;
    target.tv_advance_graduate_tips = null;
    target.tv_class_intro = null;
    target.layout_class_intro = null;
    target.checkinDetailView = null;
    target.layout_sponsor = null;
    target.iv_sponsor = null;
    target.tv_sponsor = null;
    target.tv_sponsor_amount = null;
    target.layout_user_sponsor = null;
    target.iv_user_sponsor_0 = null;
    target.iv_user_sponsor_1 = null;
    target.iv_user_sponsor_2 = null;
    target.tv_sponsor_user = null;
    target.tv_sponsor_user_tips = null;
    target.tv_user_sponsor_amount = null;

    // Listeners are removed through the kept views, since the target's fields are already null;
    // the anonymous listeners hold the target, so leaving them would keep it reachable from the
    // views.
    coverView.setOnClickListener(null);
    coverView = null;
    runButtonView.setOnClickListener(null);
    runButtonView = null;
    userSponsorLayoutView.setOnClickListener(null);
    userSponsorLayoutView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
