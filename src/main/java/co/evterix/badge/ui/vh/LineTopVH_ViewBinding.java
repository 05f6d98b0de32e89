/*
 * Connects a LineTopVH to its inflated views. The constructor looks up three views by id into the
 * holder's public fields and routes clicks on the row container to onLineTopClick. unbind()
 * reverses this once, clearing the fields and the listener; a second call throws.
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

public class LineTopVH_ViewBinding implements Unbinder {
  private LineTopVH target;

  private View lineTopView;

  @UiThread
  public LineTopVH_ViewBinding(final LineTopVH target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change surfaces here.
    target.iv_second_type = Utils.findRequiredViewAsType(source, R.id.iv_second_type, "field 'iv_second_type'", SimpleDraweeView.class);
    target.tv_second_type = Utils.findRequiredViewAsType(source, R.id.tv_second_type, "field 'tv_second_type'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_badge_line_top, "method 'onLineTopClick'");
    // Kept so unbind() can detach the listener later.
    lineTopView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap does
    // not start the route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineTopClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineTopVH target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_second_type = null;
    target.tv_second_type = null;
    target.iv_share = null;

    lineTopView.setOnClickListener(null);
    lineTopView = null;
  }
}
