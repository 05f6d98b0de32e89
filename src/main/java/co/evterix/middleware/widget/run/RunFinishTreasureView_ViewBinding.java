/*
 * Binds the seven view fields of a RunFinishTreasureView from a source view. Clicks on
 * btn_more_debris and btn_more both go to the same onViewClicked handler through debouncing
 * listeners. btn_more has no field on the target, so this class holds both clicked views itself.
 * That lets unbind detach their listeners; unbind may run only once.
 */
package co.evterix.middleware.widget.run;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class RunFinishTreasureView_ViewBinding implements Unbinder {
  private RunFinishTreasureView target;

  private View moreDebrisView;

  private View moreView;

  @UiThread
  public RunFinishTreasureView_ViewBinding(RunFinishTreasureView target) {
    this(target, target);
  }

  @UiThread
  public RunFinishTreasureView_ViewBinding(final RunFinishTreasureView target, View source) {
    this.target = target;

    View view;
    target.tvEggNumber = Utils.findRequiredViewAsType(source, R.id.tv_egg_number, "field 'tvEggNumber'", TextView.class);
    target.layoutEasterEgg = Utils.findRequiredViewAsType(source, R.id.layout_easter_egg, "field 'layoutEasterEgg'", LinearLayout.class);
    target.layoutEasterEggImage = Utils.findRequiredViewAsType(source, R.id.layout_easter_egg_image, "field 'layoutEasterEggImage'", LinearLayout.class);
    target.tvDebrisNumber = Utils.findRequiredViewAsType(source, R.id.tv_debris_number, "field 'tvDebrisNumber'", TextView.class);
    // The message names both the field and the method, so a missing id reports both of its uses.
    view = Utils.findRequiredView(source, R.id.btn_more_debris, "field 'btnMoreDebris' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView.
    target.btnMoreDebris = Utils.castView(view, R.id.btn_more_debris, "field 'btnMoreDebris'", TextView.class);
    moreDebrisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDebris = Utils.findRequiredViewAsType(source, R.id.layout_debris, "field 'layoutDebris'", LinearLayout.class);
    target.layoutDebrisImage = Utils.findRequiredViewAsType(source, R.id.layout_debris_image, "field 'layoutDebrisImage'", LinearLayout.class);
    // This view is looked up only to attach its listener, since the target has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    moreView = view;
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
    RunFinishTreasureView target = this.target;
    // A second call throws, because the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEggNumber = null;
    target.layoutEasterEgg = null;
    target.layoutEasterEggImage = null;
    target.tvDebrisNumber = null;
    target.btnMoreDebris = null;
    target.layoutDebris = null;
    target.layoutDebrisImage = null;

    // The listeners can still be removed after the target's fields are nulled, because this class
    // keeps its own references to both views.
    moreDebrisView.setOnClickListener(null);
    moreDebrisView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
