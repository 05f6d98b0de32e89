/*
 * Binds the RecyclerView of PriraDexSecretActivity by id and releases it on unbind. Without an
 * explicit root the activity's window decor view is searched. A missing or mismatched view makes
 * findRequiredViewAsType throw at bind time.
 */
package co.evterix.app.ui.more.priradexSecret;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class PriraDexSecretActivity_ViewBinding implements Unbinder {
  private PriraDexSecretActivity target;

  @UiThread
  public PriraDexSecretActivity_ViewBinding(PriraDexSecretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriraDexSecretActivity_ViewBinding(PriraDexSecretActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_joyrunsecret, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the first one already set target to null.
    PriraDexSecretActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
