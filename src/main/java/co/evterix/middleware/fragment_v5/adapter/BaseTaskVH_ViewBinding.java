/*
 * The constructor fills each view field of a BaseTaskVH from the row view. unbind clears those
 * fields so the holder no longer refers to the views. A binding can be unbound only once.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

/**
 * Butterknife's binding of BaseTaskVH's views, which the task rows' bindings extend.
 */
public class BaseTaskVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseTaskVH target;

  @UiThread
  public BaseTaskVH_ViewBinding(BaseTaskVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or its view is not of the
    // given class; the quoted string names the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.cv_logo = Utils.findRequiredViewAsType(source, R.id.cv_logo, "field 'cv_logo'", CardView.class);
    target.iv_train_logo = Utils.findRequiredViewAsType(source, R.id.iv_train_logo, "field 'iv_train_logo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnRun = Utils.findRequiredViewAsType(source, R.id.btn_run, "field 'btnRun'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  /**
   * Subclass bindings must call super.unbind() so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseTaskVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.cv_logo = null;
    target.iv_train_logo = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnRun = null;
    target.pb = null;
  }
}
