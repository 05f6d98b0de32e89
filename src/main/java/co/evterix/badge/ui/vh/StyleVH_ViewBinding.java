/*
 * Connects a StyleVH to its row views. It looks up the thumbnail, name and check mark by id into
 * the holder's fields, and sends clicks on the row container to onStyleClick, dropping the view
 * argument. unbind() clears the fields and the click listener, and fails on a second call.
 */
package co.evterix.badge.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.badge.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class StyleVH_ViewBinding implements Unbinder {
  private StyleVH target;

  private View styleView;

  @UiThread
  public StyleVH_ViewBinding(final StyleVH target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.iv_style = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'iv_style'", SimpleDraweeView.class);
    target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", TextView.class);
    target.iv_style_check = Utils.findRequiredViewAsType(source, R.id.iv_style_check, "field 'iv_style_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_style, "method 'onStyleClick'");
    styleView = view;
    // Debounced, so taps arriving in quick succession do not report the same selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat unbind fails at the check above.
    this.target = null;

    target.iv_style = null;
    target.tv_style = null;
    target.iv_style_check = null;

    styleView.setOnClickListener(null);
    styleView = null;
  }
}
