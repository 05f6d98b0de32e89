/*
 * Binds AssociatSmallRoutineActivity's public view fields and click targets following the
 * ButterKnife Unbinder contract. The constructor looks up each required id in the source view,
 * assigns the typed view to the activity field, and wires five clickable ids to the activity's
 * single onViewClicked method through debouncing listeners. The clicked views are kept in private
 * fields only so that unbind can detach their listeners; unbind clears the activity's fields and
 * these references and may run once.
 */
package co.evterix.app.ui.marathon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class AssociatSmallRoutineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private AssociatSmallRoutineActivity target;

  private View btnCommitView;
  private View btnPasserView;
  private View ivCloseView;
  private View layoutDialogView;
  private View rlAssociatPageView;

  @UiThread
  public AssociatSmallRoutineActivity_ViewBinding(AssociatSmallRoutineActivity target) {
    // Uses the window's decor view as the lookup root, so it must be created after setContentView
    // has inflated the layout, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociatSmallRoutineActivity_ViewBinding(final AssociatSmallRoutineActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or the view has another type, so a layout
    // missing any of these ids fails at bind time rather than on first use.
    target.iv_race_avatar = Utils.findRequiredViewAsType(source, R.id.iv_race_avatar, "field 'iv_race_avatar'", SimpleDraweeView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, which
    // keeps a fast double tap on the commit button from calling bindAccount twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_passer, "field 'btn_passer' and method 'onViewClicked'");
    target.btn_passer = Utils.castView(view, R.id.btn_passer, "field 'btn_passer'", Button.class);
    btnPasserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_associat_account = Utils.findRequiredViewAsType(source, R.id.tv_associat_account, "field 'tv_associat_account'", TextView.class);
    target.tv_associat_tip = Utils.findRequiredViewAsType(source, R.id.tv_associat_tip, "field 'tv_associat_tip'", TextView.class);
    target.ll_associat_account = Utils.findRequiredViewAsType(source, R.id.ll_associat_account, "field 'll_associat_account'", LinearLayout.class);
    // These three ids have no matching field and are bound only so their clicks reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dialog, "method 'onViewClicked'");
    layoutDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_associat_page, "method 'onViewClicked'");
    rlAssociatPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatSmallRoutineActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_race_avatar = null;
    target.tv_nick = null;
    target.btn_commit = null;
    target.btn_passer = null;
    target.tv_associat_account = null;
    target.tv_associat_tip = null;
    target.ll_associat_account = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, which the views
    // would otherwise keep after unbinding.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnPasserView.setOnClickListener(null);
    btnPasserView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    layoutDialogView.setOnClickListener(null);
    layoutDialogView = null;
    rlAssociatPageView.setOnClickListener(null);
    rlAssociatPageView = null;
  }
}
