/*
 * Looks up each view field of ImageShareActivity by resource id when bound and sets the fields to
 * null again on unbind.
 */
package co.evterix.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.user.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageShareActivity_ViewBinding implements Unbinder {
  private ImageShareActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * binding runs.
   */
  @UiThread
  public ImageShareActivity_ViewBinding(ImageShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or has another type, and the quoted field name only
   * labels that error. frameLayout is typed as View, so its lookup skips the cast.
   */
  @UiThread
  public ImageShareActivity_ViewBinding(ImageShareActivity target, View source) {
    this.target = target;

    target.ivLevelImg = Utils.findRequiredViewAsType(source, R.id.iv_level_img, "field 'ivLevelImg'", ImageView.class);
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTitle'", TextView.class);
    target.tvUpgradeDate = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_date, "field 'tvUpgradeDate'", TextView.class);
    target.llLevelMark = Utils.findRequiredViewAsType(source, R.id.ll_level_mark, "field 'llLevelMark'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserUid = Utils.findRequiredViewAsType(source, R.id.tv_user_uid, "field 'tvUserUid'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.frameLayout = Utils.findRequiredView(source, R.id.root_view, "field 'frameLayout'");
    target.llLevelData = Utils.findRequiredViewAsType(source, R.id.ll_level_data, "field 'llLevelData'", ScrollView.class);
    target.ivShareToDownloadApp = Utils.findRequiredViewAsType(source, R.id.iv_share_to_download_app, "field 'ivShareToDownloadApp'", ImageView.class);
  }

  /**
   * target is cleared first, so a second call fails with IllegalStateException instead of clearing
   * again. Afterwards every bound field on the activity is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImageShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevelImg = null;
    target.tvLevelTitle = null;
    target.tvUpgradeDate = null;
    target.llLevelMark = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvUserUid = null;
    target.scrollView = null;
    target.frameLayout = null;
    target.llLevelData = null;
    target.ivShareToDownloadApp = null;
  }
}
