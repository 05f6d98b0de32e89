/*
 * Binds views from the activity's layout to fields of EditDailyCardViewActivity and routes clicks
 * on two buttons to its handler methods. The constructor looks up each required view by id and
 * fails if one is missing or of the wrong type. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind clears everything and may run only once.
 */
package co.evterix.middleware.activity.run;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.AutoScaleLayout;
import co.evterix.middleware.R;
import co.evterix.middleware.widget.run.share.DailyCardView2;
import co.evterix.middleware.widget.share.BottomShareView;
import co.evterix.topic.widget.DotLayout;

public class EditDailyCardViewActivity_ViewBinding implements Unbinder {
  private EditDailyCardViewActivity target;

  private View restoreButtonView;

  private View changeBackgroundView;

  @UiThread
  public EditDailyCardViewActivity_ViewBinding(EditDailyCardViewActivity target) {
    // The window's decor view is the root for every lookup, so the content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDailyCardViewActivity_ViewBinding(final EditDailyCardViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.autoScaleLayout = Utils.findRequiredViewAsType(source, R.id.autoScaleLayout, "field 'autoScaleLayout'", AutoScaleLayout.class);
    target.dailyCardView = Utils.findRequiredViewAsType(source, R.id.dailyCardView, "field 'dailyCardView'", DailyCardView2.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", BottomShareView.class);
    // A single lookup serves both the field and the click handler, and the description names both
    // so that an error mentions each one.
    view = Utils.findRequiredView(source, R.id.btn_restore, "field 'btn_restore' and method 'onRestoreBackground'");
    target.btn_restore = Utils.castView(view, R.id.btn_restore, "field 'btn_restore'", Button.class);
    restoreButtonView = view;
    // The debouncing listener ignores rapid repeat taps until the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreBackground(p0);
      }
    });
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", DotLayout.class);
    // No field holds this button; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_change_background, "method 'onChangeBackground'");
    changeBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeBackground(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDailyCardViewActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoScaleLayout = null;
    target.dailyCardView = null;
    target.shareView = null;
    target.btn_restore = null;
    target.dotLayout = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which still
    // reference the activity.
    restoreButtonView.setOnClickListener(null);
    restoreButtonView = null;
    changeBackgroundView.setOnClickListener(null);
    changeBackgroundView = null;
  }
}
