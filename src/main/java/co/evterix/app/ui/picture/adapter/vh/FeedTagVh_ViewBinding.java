/*
 * Assigns FeedTagVh's view fields from the item layout by id. It also attaches debouncing click
 * listeners to the more row and the all-results text, which call onMoreClick and onAllResultClick.
 * Those two views are also kept in fields of this class, so unbind can detach their listeners
 * after the holder's fields are nulled. Each binding can be unbound only once; a later call
 * throws.
 */
package co.evterix.app.ui.picture.adapter.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedTagVh_ViewBinding implements Unbinder {
  private FeedTagVh target;

  /**
   * Kept here because unbind nulls the holder's fields but still needs these views to remove their
   * listeners.
   */
  private View moreView;

  /**
   * Same role as moreView, for the all-results link.
   */
  private View allResultView;

  @UiThread
  public FeedTagVh_ViewBinding(final FeedTagVh target, View source) {
    this.target = target;

    target.ivTagModelTitle = Utils.findRequiredViewAsType(source, R.id.iv_tag_model_title, "field 'ivTagModelTitle'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    View view;
    // The clickable view is looked up once as a plain View. The same reference then serves the
    // cast holder field, the stored field and the listener. A missing id throws with the given
    // description.
    view = Utils.findRequiredView(source, R.id.ll_tag_model_more, "field 'llTagModelMore' and method 'onMoreClick'");
    target.llTagModelMore = Utils.castView(view, R.id.ll_tag_model_more, "field 'llTagModelMore'", LinearLayout.class);
    moreView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.ivTagType = Utils.findRequiredViewAsType(source, R.id.iv_tag_type, "field 'ivTagType'", SimpleDraweeView.class);
    target.iv_default_run = Utils.findRequiredViewAsType(source, R.id.iv_default_run, "field 'iv_default_run'", ImageView.class);
    target.ivTagUser = Utils.findRequiredViewAsType(source, R.id.iv_tag_user, "field 'ivTagUser'", SimpleDraweeView.class);
    target.ivTagName = Utils.findRequiredViewAsType(source, R.id.iv_tag_name, "field 'ivTagName'", TextView.class);
    target.ivTagDescribe = Utils.findRequiredViewAsType(source, R.id.iv_tag_describe, "field 'ivTagDescribe'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_result, "field 'tv_all_result' and method 'onAllResultClick'");
    target.tv_all_result = Utils.castView(view, R.id.tv_all_result, "field 'tv_all_result'", TextView.class);
    allResultView = view;
    // Same pattern for the all-results link, which ends in onResultTypeSelected(0) through the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllResultClick();
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTagVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any repeated unbind hit the check above.
    this.target = null;

    target.ivTagModelTitle = null;
    target.llTag = null;
    target.llTagModelMore = null;
    target.ivTagType = null;
    target.iv_default_run = null;
    target.ivTagUser = null;
    target.ivTagName = null;
    target.ivTagDescribe = null;
    target.rl_empty = null;
    target.tv_empty_tip = null;
    target.tv_all_result = null;
    target.cardview = null;

    // The listeners are detached through the stored views, since the holder's fields are already
    // null at this point.
    moreView.setOnClickListener(null);
    moreView = null;
    allResultView.setOnClickListener(null);
    allResultView = null;
  }
}
