/*
 * Binds DialogVH's views from its inflated layout and wires its click handlers, then undoes both
 * on unbind. The constructor looks up each required id in source, casts the view to the field's
 * type and assigns it to the target. It gives the memo, image and box views a
 * DebouncingOnClickListener that forwards to onBoxClick. It keeps those three views so that unbind
 * can remove their listeners after clearing the target's fields.
 */
package co.evterix.feed.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;
import co.evterix.feed.widget.FeedTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class DialogVH_ViewBinding implements Unbinder {
  private DialogVH target;

  private View viewTvFeedMemo;

  private View viewIvDialog;

  private View viewDialog;

  @UiThread
  public DialogVH_ViewBinding(final DialogVH target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, so DialogVH's layout must contain every id
    // used here.
    view = Utils.findRequiredView(source, R.id.tv_feed_memo, "field 'tv_feed_memo' and method 'onBoxClick'");
    target.tv_feed_memo = Utils.castView(view, R.id.tv_feed_memo, "field 'tv_feed_memo'", FeedTextView.class);
    viewTvFeedMemo = view;
    // All three click views call the same onBoxClick, which then dispatches on the feed type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoxClick(p0);
      }
    });
    target.simple_run_style_layout = Utils.findRequiredView(source, R.id.simple_run_style_layout, "field 'simple_run_style_layout'");
    target.normal_style_layout = Utils.findRequiredView(source, R.id.normal_style_layout, "field 'normal_style_layout'");
    target.simple_run_style_text_view = Utils.findRequiredViewAsType(source, R.id.simple_run_style_text_view, "field 'simple_run_style_text_view'", TextView.class);
    target.run_type_image_view = Utils.findRequiredViewAsType(source, R.id.run_type_image_view, "field 'run_type_image_view'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog, "field 'iv_dialog' and method 'onBoxClick'");
    target.iv_dialog = Utils.castView(view, R.id.iv_dialog, "field 'iv_dialog'", SimpleDraweeView.class);
    viewIvDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoxClick(p0);
      }
    });
    target.iv_dialog_round = Utils.findRequiredViewAsType(source, R.id.iv_dialog_round, "field 'iv_dialog_round'", SimpleDraweeView.class);
    // dialog_view has no field, so it is held only in viewDialog for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_view, "method 'onBoxClick'");
    viewDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoxClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogVH target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feed_memo = null;
    target.simple_run_style_layout = null;
    target.normal_style_layout = null;
    target.simple_run_style_text_view = null;
    target.run_type_image_view = null;
    target.iv_arrow = null;
    target.iv_dialog = null;
    target.iv_dialog_round = null;

    // The listeners are removed so the views stop holding references to the target.
    viewTvFeedMemo.setOnClickListener(null);
    viewTvFeedMemo = null;
    viewIvDialog.setOnClickListener(null);
    viewIvDialog = null;
    viewDialog.setOnClickListener(null);
    viewDialog = null;
  }
}
