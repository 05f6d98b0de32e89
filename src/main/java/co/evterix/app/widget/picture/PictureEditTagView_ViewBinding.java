/*
 * Links PictureEditTagView's ten view fields to the children of its inflated layout and clears
 * them again on unbind. The one-argument constructor searches inside the tag view itself. Each
 * lookup by id fails, and names the quoted field in its message, if the id is missing or belongs
 * to a view of another class. unbind can run only once: it drops its own target reference first,
 * so a second call throws IllegalStateException instead of nulling the fields again.
 */
package co.evterix.app.widget.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class PictureEditTagView_ViewBinding implements Unbinder {
  private PictureEditTagView target;

  @UiThread
  public PictureEditTagView_ViewBinding(PictureEditTagView target) {
    this(target, target);
  }

  @UiThread
  public PictureEditTagView_ViewBinding(PictureEditTagView target, View source) {
    this.target = target;

    // The LinearLayout, FrameLayout, ImageView and TextView fields are cast to their declared
    // types; the two circles are plain Views and are only looked up.
    target.ll_tag_right = Utils.findRequiredViewAsType(source, R.id.ll_tag_right, "field 'll_tag_right'", LinearLayout.class);
    target.v_circle_right = Utils.findRequiredView(source, R.id.v_circle_right, "field 'v_circle_right'");
    target.fl_tag_right_dot = Utils.findRequiredViewAsType(source, R.id.fl_tag_right_dot, "field 'fl_tag_right_dot'", FrameLayout.class);
    target.iv_icon_right = Utils.findRequiredViewAsType(source, R.id.iv_icon_right, "field 'iv_icon_right'", ImageView.class);
    target.tv_tag_right = Utils.findRequiredViewAsType(source, R.id.tv_tag_right, "field 'tv_tag_right'", TextView.class);
    target.ll_tag_left = Utils.findRequiredViewAsType(source, R.id.ll_tag_left, "field 'll_tag_left'", LinearLayout.class);
    target.v_circle_left = Utils.findRequiredView(source, R.id.v_circle_left, "field 'v_circle_left'");
    target.fl_tag_left_dot = Utils.findRequiredViewAsType(source, R.id.fl_tag_left_dot, "field 'fl_tag_left_dot'", FrameLayout.class);
    target.iv_icon_left = Utils.findRequiredViewAsType(source, R.id.iv_icon_left, "field 'iv_icon_left'", ImageView.class);
    target.tv_tag_left = Utils.findRequiredViewAsType(source, R.id.tv_tag_left, "field 'tv_tag_left'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureEditTagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above.
    this.target = null;

    target.ll_tag_right = null;
    target.v_circle_right = null;
    target.fl_tag_right_dot = null;
    target.iv_icon_right = null;
    target.tv_tag_right = null;
    target.ll_tag_left = null;
    target.v_circle_left = null;
    target.fl_tag_left_dot = null;
    target.iv_icon_left = null;
    target.tv_tag_left = null;
  }
}
