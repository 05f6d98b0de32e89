/*
 * Binds the announcement detail activity's text views and WebView by id into its public fields. It
 * also wires the share area's click to onShareNoticeClick; unbind reverses both.
 */
package co.evterix.crew.activity.announce;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class CrewAnnounceDetailActivity_ViewBinding implements Unbinder {
  private CrewAnnounceDetailActivity target;

  private View shareNoticeView;

  @UiThread
  public CrewAnnounceDetailActivity_ViewBinding(CrewAnnounceDetailActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewAnnounceDetailActivity_ViewBinding(final CrewAnnounceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing or wrong-typed view throws, naming the field in the
    // message.
    target.tv_crew_announce_user = Utils.findRequiredViewAsType(source, R.id.tv_crew_announce_user, "field 'tv_crew_announce_user'", TextView.class);
    target.tv_crew_announce_time = Utils.findRequiredViewAsType(source, R.id.tv_crew_announce_time, "field 'tv_crew_announce_time'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_create_app_event, "method 'onShareNoticeClick'");
    shareNoticeView = view;
    // The debouncing listener drops clicks that follow too closely, so one tap opens the share
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareNoticeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewAnnounceDetailActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_crew_announce_user = null;
    target.tv_crew_announce_time = null;
    target.webView = null;

    shareNoticeView.setOnClickListener(null);
    shareNoticeView = null;
  }
}
