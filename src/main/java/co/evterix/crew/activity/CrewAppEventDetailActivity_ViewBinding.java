/*
 * Looks up the event detail activity's views by id under a source view (the window's decor view by
 * default) and stores them in the activity's fields. It also routes clicks on the host label to
 * toCrewDetail and clicks on the copy label to copy2clipboard. Each lookup is required, so the
 * constructor only works once the activity's layout containing every id is in place. unbind undoes
 * the binding once: it nulls the activity's fields, then detaches the two click listeners, and a
 * second call throws.
 */
package co.evterix.crew.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CrewAppEventDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private CrewAppEventDetailActivity activity;

  /**
   * The two clickable views are kept here so unbind can still detach their listeners after the
   * activity's own fields are nulled.
   */
  private View tvHostView;
  private View tvCopyView;

  @UiThread
  public CrewAppEventDetailActivity_ViewBinding(CrewAppEventDetailActivity target) {
    // The decor view is the search root, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewAppEventDetailActivity_ViewBinding(final CrewAppEventDetailActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_share = Utils.findRequiredViewAsType(source, R.id.tv_title_share, "field 'tv_title_share'", TextView.class);
    // tv_host needs both a field and a click handler, so it is found once untyped, cast for the
    // field, and kept in tvHostView for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_host, "field 'tv_host' and method 'toCrewDetail'");
    target.tv_host = Utils.castView(view, R.id.tv_host, "field 'tv_host'", TextView.class);
    tvHostView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst of
    // taps triggers toCrewDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCrewDetail();
      }
    });
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_starttime_share = Utils.findRequiredViewAsType(source, R.id.tv_starttime_share, "field 'tv_starttime_share'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // Unlike the other layout_* fields, this one is checked only as a ViewGroup.
    target.layout_location = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layout_location'", ViewGroup.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_deadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tv_deadline'", TextView.class);
    target.iv_creator = Utils.findRequiredViewAsType(source, R.id.iv_creator, "field 'iv_creator'", SimpleDraweeView.class);
    target.layout_distance = Utils.findRequiredViewAsType(source, R.id.layout_distance, "field 'layout_distance'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Field and id names differ here: iv_cover fills mHeadCoverPic, and iv_cover_share on the next
    // line fills mHeadCoverPicShare.
    target.mHeadCoverPic = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mHeadCoverPic'", SimpleDraweeView.class);
    target.mHeadCoverPicShare = Utils.findRequiredViewAsType(source, R.id.iv_cover_share, "field 'mHeadCoverPicShare'", SimpleDraweeView.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberRecyclerView'", RecyclerView.class);
    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", TextView.class);
    target.share_view = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'share_view'", ScrollView.class);
    target.layout_gather_place = Utils.findRequiredViewAsType(source, R.id.layout_gather_place, "field 'layout_gather_place'", RelativeLayout.class);
    target.tv_gather_place = Utils.findRequiredViewAsType(source, R.id.tv_gather_place, "field 'tv_gather_place'", TextView.class);
    target.layout_gather_time = Utils.findRequiredViewAsType(source, R.id.layout_gather_time, "field 'layout_gather_time'", RelativeLayout.class);
    target.tv_gather_time = Utils.findRequiredViewAsType(source, R.id.tv_gather_time, "field 'tv_gather_time'", TextView.class);
    target.layout_contact_wechat = Utils.findRequiredViewAsType(source, R.id.layout_contact_wechat, "field 'layout_contact_wechat'", RelativeLayout.class);
    target.tv_contact_wechat = Utils.findRequiredViewAsType(source, R.id.tv_contact_wechat, "field 'tv_contact_wechat'", TextView.class);
    // The local view is reused for the second clickable view, so the tv_host reference must
    // already be saved in tvHostView.
    view = Utils.findRequiredView(source, R.id.tv_copy2clipboard, "field 'tv_copy2clipboard' and method 'copy2clipboard'");
    target.tv_copy2clipboard = Utils.castView(view, R.id.tv_copy2clipboard, "field 'tv_copy2clipboard'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy2clipboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a second unbind sees null
    // and throws instead of clearing twice.
    CrewAppEventDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tv_title = null;
    activity.tv_title_share = null;
    activity.tv_host = null;
    activity.tv_starttime = null;
    activity.tv_starttime_share = null;
    activity.tv_endtime = null;
    activity.tv_distance = null;
    activity.layout_location = null;
    activity.tv_address = null;
    activity.tv_people = null;
    activity.tv_deadline = null;
    activity.iv_creator = null;
    activity.layout_distance = null;
    activity.webView = null;
    activity.mHeadCoverPic = null;
    activity.mHeadCoverPicShare = null;
    activity.memberRecyclerView = null;
    activity.btn_apply = null;
    activity.share_view = null;
    activity.layout_gather_place = null;
    activity.tv_gather_place = null;
    activity.layout_gather_time = null;
    activity.tv_gather_time = null;
    activity.layout_contact_wechat = null;
    activity.tv_contact_wechat = null;
    activity.tv_copy2clipboard = null;

    // Listeners are removed through the saved references, because the activity's matching fields
    // were nulled just above.
    tvHostView.setOnClickListener(null);
    tvHostView = null;

    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
