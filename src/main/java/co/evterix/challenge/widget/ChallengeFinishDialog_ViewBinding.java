/*
 * Binds the seven view fields of ChallengeFinishDialog and clears them again; ButterKnife.bind in
 * the dialog's onCreate finds this class by its name. The one-argument constructor searches the
 * dialog window's decor view. Each lookup fails with an exception if a view is missing or of
 * another type. unbind nulls every field and may run only once.
 */
package co.evterix.challenge.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.CircleImageView;
import co.evterix.challenge.R;

public class ChallengeFinishDialog_ViewBinding implements Unbinder {
  private ChallengeFinishDialog target;

  @UiThread
  public ChallengeFinishDialog_ViewBinding(ChallengeFinishDialog target) {
    // The decor view holds the content set by setContentView, so this must run after onCreate sets
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeFinishDialog_ViewBinding(ChallengeFinishDialog target, View source) {
    this.target = target;

    target.userPic = Utils.findRequiredViewAsType(source, R.id.simpledrawee_challenge_share_user_pic, "field 'userPic'", CircleImageView.class);
    target.tv_challenge_share_user_name = Utils.findRequiredViewAsType(source, R.id.tv_challenge_share_user_name, "field 'tv_challenge_share_user_name'", TextView.class);
    target.button_challenge_share_conent = Utils.findRequiredViewAsType(source, R.id.button_challenge_share_conent, "field 'button_challenge_share_conent'", TextView.class);
    target.tv_challenge_share_title = Utils.findRequiredViewAsType(source, R.id.tv_challenge_share_title, "field 'tv_challenge_share_title'", TextView.class);
    target.iv_challenge_share_content = Utils.findRequiredViewAsType(source, R.id.iv_challenge_share_content, "field 'iv_challenge_share_content'", ImageView.class);
    target.tv_challenge_share_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_challenge_share_subtitle, "field 'tv_challenge_share_subtitle'", TextView.class);
    target.ivShareToDownloadApp = Utils.findRequiredViewAsType(source, R.id.iv_share_to_download_app, "field 'ivShareToDownloadApp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeFinishDialog target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPic = null;
    target.tv_challenge_share_user_name = null;
    target.button_challenge_share_conent = null;
    target.tv_challenge_share_title = null;
    target.iv_challenge_share_content = null;
    target.tv_challenge_share_subtitle = null;
    target.ivShareToDownloadApp = null;
  }
}
