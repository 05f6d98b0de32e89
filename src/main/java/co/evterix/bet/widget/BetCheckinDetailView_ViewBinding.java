/*
 * Wires BetCheckinDetailView's annotated fields and its click handler to views found under a
 * source view. The constructor looks up three required views by id, casts them to their field
 * types and stores them on the target. It also attaches a click listener to the detail layout that
 * forwards to onCheckinDetail. unbind reverses all of this and can run only once.
 */
package co.evterix.bet.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetCheckinDetailView_ViewBinding implements Unbinder {
  private BetCheckinDetailView boundView;

  private View checkinLayout;

  @UiThread
  public BetCheckinDetailView_ViewBinding(BetCheckinDetailView target) {
    // The view is its own root, so it serves as both the target and the source of the lookups.
    this(target, target);
  }

  @UiThread
  public BetCheckinDetailView_ViewBinding(final BetCheckinDetailView target, View source) {
    this.boundView = target;
    // The quoted description is used in the error raised when the id is absent or the view has the
    // wrong type.
    target.tv_remain_days = Utils.findRequiredViewAsType(source, R.id.tv_remain_days, "field 'tv_remain_days'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tv_current_progress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tv_current_progress'", TextView.class);

    checkinLayout = Utils.findRequiredView(source, R.id.layout_checkin_detail, "method 'onCheckinDetail'");
    // Because the listener is debouncing, a rapid second tap does not reach onCheckinDetail and
    // open the dialog twice.
    checkinLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
    target.onCheckinDetail(p0);  
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetCheckinDetailView target = this.boundView;
    // boundView is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundView = null;

    target.tv_remain_days = null;
    target.pb = null;
    target.tv_current_progress = null;

    // Removing the listener stops the layout from keeping a reference to the target through the
    // listener.
    checkinLayout.setOnClickListener(null);
    checkinLayout = null;
  }
}
