/*
 * Binds a GradientProgressBar to its two child views. It looks up the bar and its stage cover by
 * id and stores them in the target's public fields. unbind clears them.
 */
package co.evterix.app.widget;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

public class GradientProgressBar_ViewBinding implements Unbinder {
   private GradientProgressBar target;

   @UiThread
   public GradientProgressBar_ViewBinding(GradientProgressBar target) {
      // The target is itself a View, so it serves as its own search root.
      this(target, target);
   }

   @UiThread
   public GradientProgressBar_ViewBinding(GradientProgressBar target, View source) {
      this.target = target;
      // findRequiredViewAsType fails if the id is missing or has the wrong type, so the inflated
      // layout must contain both views.
      target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
      target.pbCover = Utils.findRequiredViewAsType(source, R.id.pbCover, "field 'pbCover'", StageCoverView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      GradientProgressBar target = this.target;
      // A null target means bindings were already cleared, and a second unbind throws.
      if(target != null) {
         this.target = null;
         target.pb = null;
         target.pbCover = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
