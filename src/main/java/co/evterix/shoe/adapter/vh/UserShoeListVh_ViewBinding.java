/*
 * Connects a UserShoeListVh to its inflated row. The constructor finds each view by id, stores it
 * in the holder's public fields, and routes the row's click to onItemClick. The target and the
 * clicked view are kept so unbind can null every field and detach the listener. Because unbind
 * clears target, a second call fails.
 */
package co.evterix.shoe.adapter.vh;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.shoe.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserShoeListVh_ViewBinding implements Unbinder {
  private UserShoeListVh target;

  private View clickView;

  @UiThread
  public UserShoeListVh_ViewBinding(final UserShoeListVh target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or has a different view
    // type, so the layout and these fields must stay in step.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.iv_shoe = Utils.findRequiredViewAsType(source, R.id.iv_shoe, "field 'iv_shoe'", SimpleDraweeView.class);
    target.tv_shoe_name = Utils.findRequiredViewAsType(source, R.id.tv_shoe_name, "field 'tv_shoe_name'", TextView.class);
    target.tv_shoe_remark = Utils.findRequiredViewAsType(source, R.id.tv_shoe_remark, "field 'tv_shoe_remark'", TextView.class);
    target.tv_shoe_distance = Utils.findRequiredViewAsType(source, R.id.tv_shoe_distance, "field 'tv_shoe_distance'", TextView.class);
    target.tv_is_used = Utils.findRequiredViewAsType(source, R.id.tv_is_used, "field 'tv_is_used'", TextView.class);
    target.tv_shoe_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_shoe_distance_unit, "field 'tv_shoe_distance_unit'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tv_shoe_suggest = Utils.findRequiredViewAsType(source, R.id.tv_shoe_suggest, "field 'tv_shoe_suggest'", TextView.class);
    target.tv_shoe_retire = Utils.findRequiredViewAsType(source, R.id.tv_shoe_retire, "field 'tv_shoe_retire'", TextView.class);
    target.rl_is_used = Utils.findRequiredViewAsType(source, R.id.rl_is_used, "field 'rl_is_used'", RelativeLayout.class);
    clickView = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    // DebouncingOnClickListener ignores a click that comes too soon after one it has just handled,
    // which stops double taps from firing onItemClick twice.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShoeListVh target = this.target;
    // Target is nulled on the line below, so any repeated unbind ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.tv_more = null;
    target.iv_shoe = null;
    target.tv_shoe_name = null;
    target.tv_shoe_remark = null;
    target.tv_shoe_distance = null;
    target.tv_is_used = null;
    target.tv_shoe_distance_unit = null;
    target.pb = null;
    target.tv_shoe_suggest = null;
    target.tv_shoe_retire = null;
    target.rl_is_used = null;

    // Removing the listener drops the anonymous class, which still refers to the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
