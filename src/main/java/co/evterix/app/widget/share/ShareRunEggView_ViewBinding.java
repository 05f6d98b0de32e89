/*
 * Butter Knife's binding for ShareRunEggView: the constructor finds each of the four views by id
 * in source and stores it in the target's field, and unbind sets those fields back to null; each
 * binding is unbound once.
 */
package co.evterix.app.widget.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

/**
 * Binds the treasure card's picture, QR code, title and text on a ShareRunEggView.
 */
public class ShareRunEggView_ViewBinding implements Unbinder {
   private ShareRunEggView target;

   @UiThread
   public ShareRunEggView_ViewBinding(ShareRunEggView target, View source) {
      this.target = target;
      // Each lookup fails with the quoted field name when the id is absent or the view is not of
      // the given type.
      target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
      target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ShareRunEggView target = this.target;
      // A second unbind throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.ivImage = null;
      target.iv_qrcode = null;
      target.tvTitle = null;
      target.tvContent = null;
   }
}
