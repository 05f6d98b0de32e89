/*
 * Binds a FloatAppInfoBar to its views: it looks up the required message TextView and stores it in
 * the target's field, then routes long clicks on the item view to the target's onItemLongClick
 * handler. The one-argument constructor searches the decor view of the target's window. unbind
 * detaches the listener, clears every reference, and throws if it is called twice.
 */
package co.evterix.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

public class FloatAppInfoBar_ViewBinding implements Unbinder {
   private FloatAppInfoBar target;
   private View itemView;

   @UiThread
   public FloatAppInfoBar_ViewBinding(FloatAppInfoBar target) {
      // Uses the whole window's decor view as the search root, so both ids must exist somewhere in
      // that window.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public FloatAppInfoBar_ViewBinding(final FloatAppInfoBar target, View source) {
      this.target = target;
      target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
      this.itemView = Utils.findRequiredView(source, R.id.itemView, "method 'onItemLongClick'");
      this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View view) {
            // The handler's boolean is returned as-is, so the target decides whether the long
            // click is consumed.
            return target.onItemLongClick(view);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      FloatAppInfoBar target = this.target;
      // A null target means unbind already ran; the else branch turns a second call into an
      // IllegalStateException.
      if(target != null) {
         this.target = null;
         target.mTvMessage = null;
         this.itemView.setOnLongClickListener(null);
         this.itemView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
