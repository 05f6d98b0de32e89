/*
 * Connects a RecordDataShoeAndDomainView to the views inside a source view. The constructor looks
 * up each required child by id and stores it in the target's fields. It also attaches debounced
 * click listeners that forward to the target's handlers for the shoe row, the change-shoe text,
 * the domain row and the post-feed text. The four clickable views are kept in this object's own
 * fields so unbind can detach their listeners later. unbind may run only once: it clears the
 * target's fields and listeners and drops the target reference.
 */
package co.evterix.middleware.widget.run.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RecordDataShoeAndDomainView_ViewBinding implements Unbinder {
  private RecordDataShoeAndDomainView target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the target's
   * fields are nulled separately.
   */
  private View shoeView;

  private View changeShoeView;

  private View domainView;

  private View postFeedView;

  @UiThread
  public RecordDataShoeAndDomainView_ViewBinding(RecordDataShoeAndDomainView target) {
    // Uses the target view itself as the root to search, for when the layout was inflated into the
    // target.
    this(target, target);
  }

  @UiThread
  public RecordDataShoeAndDomainView_ViewBinding(final RecordDataShoeAndDomainView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, so every id here must
    // be in the layout; the description string is used only in that error.
    view = Utils.findRequiredView(source, R.id.ll_record_shoe, "field 'llShoe' and method 'onShoeClick'");
    target.llShoe = Utils.castView(view, R.id.ll_record_shoe, "field 'llShoe'", ViewGroup.class);
    shoeView = view;
    // Butter Knife's DebouncingOnClickListener suppresses repeated clicks in quick succession;
    // doClick forwards the clicked view to the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeClick(p0);
      }
    });
    target.tvShoeName = Utils.findRequiredViewAsType(source, R.id.tv_record_shoe_name, "field 'tvShoeName'", TextView.class);
    target.tvShoeUsed = Utils.findRequiredViewAsType(source, R.id.tv_record_shoe_used, "field 'tvShoeUsed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_shoe, "field 'tv_change_shoe' and method 'onChangeShoe'");
    target.tv_change_shoe = Utils.castView(view, R.id.tv_change_shoe, "field 'tv_change_shoe'", TextView.class);
    changeShoeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeShoe(p0);
      }
    });
    target.ivShoe = Utils.findRequiredViewAsType(source, R.id.iv_record_shoe, "field 'ivShoe'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_record_domain, "field 'llDomain' and method 'onRecordDomainClick'");
    target.llDomain = Utils.castView(view, R.id.ll_record_domain, "field 'llDomain'", ViewGroup.class);
    domainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordDomainClick(p0);
      }
    });
    target.tvDomainName = Utils.findRequiredViewAsType(source, R.id.tv_record_domain_name, "field 'tvDomainName'", TextView.class);
    target.tvDomainLength = Utils.findRequiredViewAsType(source, R.id.tv_record_domain_length, "field 'tvDomainLength'", TextView.class);
    target.ivDomain = Utils.findRequiredViewAsType(source, R.id.iv_record_domain, "field 'ivDomain'", SimpleDraweeView.class);
    target.cv_shoe = Utils.findRequiredViewAsType(source, R.id.cv_shoe, "field 'cv_shoe'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_post_feed, "field 'tv_post_feed' and method 'postFeed'");
    target.tv_post_feed = Utils.castView(view, R.id.tv_post_feed, "field 'tv_post_feed'", TextView.class);
    postFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postFeed(p0);
      }
    });
    target.iv_smart_track_label = Utils.findRequiredViewAsType(source, R.id.iv_smart_track_label, "field 'iv_smart_track_label'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDataShoeAndDomainView target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShoe = null;
    target.tvShoeName = null;
    target.tvShoeUsed = null;
    target.tv_change_shoe = null;
    target.ivShoe = null;
    target.llDomain = null;
    target.tvDomainName = null;
    target.tvDomainLength = null;
    target.ivDomain = null;
    target.cv_shoe = null;
    target.tv_post_feed = null;
    target.iv_smart_track_label = null;

    // Listeners are detached through the kept references, because the target's fields were nulled
    // just above.
    shoeView.setOnClickListener(null);
    shoeView = null;
    changeShoeView.setOnClickListener(null);
    changeShoeView = null;
    domainView.setOnClickListener(null);
    domainView = null;
    postFeedView.setOnClickListener(null);
    postFeedView = null;
  }
}
