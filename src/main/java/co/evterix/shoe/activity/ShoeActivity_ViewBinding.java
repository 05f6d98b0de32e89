/*
 * Binds the views of ShoeActivity's layout to the activity's fields and hooks up four click
 * handlers, then undoes all of it in unbind. The constructor looks up each id under the source
 * view, casts it to the declared type, and stores it on the target. The four clickable views are
 * also kept in private fields so unbind can detach their listeners. Binding must happen after the
 * layout exists, because every lookup is required. unbind may run only once per instance.
 */
package co.evterix.shoe.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.shoe.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ShoeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private ShoeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three fields serve the
   * same purpose for their views.
   */
  private View viewShoeBrandSelect;

  private View viewShoeIncreaseImage;

  private View viewShoeImgDelete;

  private View viewTopbarComplete;

  @UiThread
  public ShoeActivity_ViewBinding(ShoeActivity target) {
    // Searching from the decor view covers the whole window, so setContentView must already have
    // run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoeActivity_ViewBinding(final ShoeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the description
    // string names both the field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.iv_shoe_brand_select, "field 'iv_shoe_brand_select' and method 'selectShoeBrand'");
    // castView throws if the found view is not an ImageView, so the layout must declare it with a
    // compatible type.
    target.iv_shoe_brand_select = Utils.castView(view, R.id.iv_shoe_brand_select, "field 'iv_shoe_brand_select'", ImageView.class);
    viewShoeBrandSelect = view;
    // The debouncing listener passes quick repeated taps through only once, so selectShoeBrand
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShoeBrand(p0);
      }
    });
    // These two fields take the view as a plain View, with no cast.
    target.rl_shoe_name = Utils.findRequiredView(source, R.id.rl_shoe_name, "field 'rl_shoe_name'");
    target.rlayout_shoe_remark = Utils.findRequiredView(source, R.id.rlayout_shoe_remark, "field 'rlayout_shoe_remark'");
    target.tv_shoe_brand_value = Utils.findRequiredViewAsType(source, R.id.tv_shoe_brand_value, "field 'tv_shoe_brand_value'", TextView.class);
    target.tv_topbar_title = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tv_topbar_title'", TextView.class);
    target.tv_shoe_tip = Utils.findRequiredViewAsType(source, R.id.tv_shoe_tip, "field 'tv_shoe_tip'", TextView.class);
    target.tv_shoe_remark = Utils.findRequiredViewAsType(source, R.id.tv_shoe_remark, "field 'tv_shoe_remark'", TextView.class);
    target.edt_shoe_value = Utils.findRequiredViewAsType(source, R.id.edt_shoe_value, "field 'edt_shoe_value'", EditText.class);
    target.edt_shoe_remark = Utils.findRequiredViewAsType(source, R.id.edt_shoe_remark, "field 'edt_shoe_remark'", EditText.class);
    target.chk_submit = Utils.findRequiredViewAsType(source, R.id.chk_submit, "field 'chk_submit'", CheckBox.class);
    // Must be a LinearLayout in the layout, or findRequiredViewAsType throws.
    target.rl_shoe_explain = Utils.findRequiredViewAsType(source, R.id.rl_shoe_explain, "field 'rl_shoe_explain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shoe_increase_image, "field 'll_shoe_increase_image' and method 'selectPhoto'");
    // Bound as a RelativeLayout, and its click opens selectPhoto.
    target.ll_shoe_increase_image = Utils.castView(view, R.id.ll_shoe_increase_image, "field 'll_shoe_increase_image'", RelativeLayout.class);
    viewShoeIncreaseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto(p0);
      }
    });
    target.iv_shoe_brand_add = Utils.findRequiredViewAsType(source, R.id.iv_shoe_brand_add, "field 'iv_shoe_brand_add'", ImageView.class);
    target.tv_shoe_brand_add = Utils.findRequiredViewAsType(source, R.id.tv_shoe_brand_add, "field 'tv_shoe_brand_add'", TextView.class);
    target.iv_shoe_brand_cover = Utils.findRequiredViewAsType(source, R.id.iv_shoe_brand_cover, "field 'iv_shoe_brand_cover'", SimpleDraweeView.class);
    target.edt_explain_value = Utils.findRequiredViewAsType(source, R.id.edt_explain_value, "field 'edt_explain_value'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_shoe_img_delete, "field 'iv_shoe_img_delete' and method 'shoeImageDelete'");
    target.iv_shoe_img_delete = Utils.castView(view, R.id.iv_shoe_img_delete, "field 'iv_shoe_img_delete'", ImageView.class);
    viewShoeImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoeImageDelete(p0);
      }
    });
    target.tv_shoe_remark_num = Utils.findRequiredViewAsType(source, R.id.tv_shoe_remark_num, "field 'tv_shoe_remark_num'", TextView.class);
    target.rl_shoe_brand_input = Utils.findRequiredViewAsType(source, R.id.rl_shoe_brand_input, "field 'rl_shoe_brand_input'", LinearLayout.class);
    target.edt_brand_value_input = Utils.findRequiredViewAsType(source, R.id.edt_brand_value_input, "field 'edt_brand_value_input'", EditText.class);
    // This view has no field on the target; it is bound only for its click handler, so the private
    // field below is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_topbar_complete, "method 'onCompleteClick'");
    viewTopbarComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is set
    // to null.
    ShoeActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be collected once the activity is done
    // with it.
    target.iv_shoe_brand_select = null;
    target.rl_shoe_name = null;
    target.rlayout_shoe_remark = null;
    target.tv_shoe_brand_value = null;
    target.tv_topbar_title = null;
    target.tv_shoe_tip = null;
    target.tv_shoe_remark = null;
    target.edt_shoe_value = null;
    target.edt_shoe_remark = null;
    target.chk_submit = null;
    target.rl_shoe_explain = null;
    target.ll_shoe_increase_image = null;
    target.iv_shoe_brand_add = null;
    target.tv_shoe_brand_add = null;
    target.iv_shoe_brand_cover = null;
    target.edt_explain_value = null;
    target.iv_shoe_img_delete = null;
    target.tv_shoe_remark_num = null;
    target.rl_shoe_brand_input = null;
    target.edt_brand_value_input = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity.
    viewShoeBrandSelect.setOnClickListener(null);
    viewShoeBrandSelect = null;
    viewShoeIncreaseImage.setOnClickListener(null);
    viewShoeIncreaseImage = null;
    viewShoeImgDelete.setOnClickListener(null);
    viewShoeImgDelete = null;
    viewTopbarComplete.setOnClickListener(null);
    viewTopbarComplete = null;
  }
}
