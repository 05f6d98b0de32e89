/*
 * Binds BetWebViewContainer's mWebView by id and clears it on unbind, which may run only once.
 */
package co.evterix.bet.widget;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetWebViewContainer_ViewBinding implements Unbinder {
  private BetWebViewContainer target;

  @UiThread
  public BetWebViewContainer_ViewBinding(BetWebViewContainer target) {
    this(target, target);
  }

  @UiThread
  public BetWebViewContainer_ViewBinding(BetWebViewContainer target, View source) {
    this.target = target;

    // Throws if source has no innerWebView or it is not a WebView; BetWebViewContainer binds with
    // its inflated root as source, so the id must be in that layout.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.innerWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetWebViewContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
