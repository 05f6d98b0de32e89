/*
 * Attaches the comment input field of the edit screen to its activity and detaches it again. The
 * one-argument constructor searches the window's decor view. unbind clears the field and may run
 * only once.
 */
package co.evterix.talk.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.other.R;

public class TalkCommentEditActivity_ViewBinding implements Unbinder {
  private TalkCommentEditActivity target;

  @UiThread
  public TalkCommentEditActivity_ViewBinding(TalkCommentEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkCommentEditActivity_ViewBinding(TalkCommentEditActivity target, View source) {
    this.target = target;

    target.edit_comment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'edit_comment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkCommentEditActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_comment = null;
  }
}
