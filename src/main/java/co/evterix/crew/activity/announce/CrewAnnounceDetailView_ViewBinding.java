/*
 * Binds the announcement view's two text views, WebView and scroll view by id into its public
 * fields, and clears them again on unbind.
 */
package co.evterix.crew.activity.announce;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class CrewAnnounceDetailView_ViewBinding implements Unbinder {
  private CrewAnnounceDetailView target;

  @UiThread
  public CrewAnnounceDetailView_ViewBinding(CrewAnnounceDetailView target) {
    // The view is its own root, so lookups search its inflated children.
    this(target, target);
  }

  @UiThread
  public CrewAnnounceDetailView_ViewBinding(CrewAnnounceDetailView target, View source) {
    this.target = target;

    // Each lookup is required and throws if a view is missing or has the wrong type.
    target.tv_crew_announce_user = Utils.findRequiredViewAsType(source, R.id.tv_crew_announce_user, "field 'tv_crew_announce_user'", TextView.class);
    target.tv_crew_announce_time = Utils.findRequiredViewAsType(source, R.id.tv_crew_announce_time, "field 'tv_crew_announce_time'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewAnnounceDetailView target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_crew_announce_user = null;
    target.tv_crew_announce_time = null;
    // Once this field is null, releaseWebView skips its teardown.
    target.webView = null;
    target.scrollView = null;
  }
}
