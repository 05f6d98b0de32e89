/*
 * Wires the share dialog's label field and its watermark, card and finish clicks from the dialog's
 * view, each click passing through a listener that ignores rapid repeats; unbind undoes all of it
 * and may run only once.
 */
package co.evterix.middleware.widget.dailog.run;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class RecordDetailShareDialog_ViewBinding implements Unbinder {
  private RecordDetailShareDialog target;

  private View viewWatermark;

  private View viewCard;

  private View viewFinish;

  @UiThread
  public RecordDetailShareDialog_ViewBinding(RecordDetailShareDialog target) {
    // Defaults to the window's decor view, so the dialog's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailShareDialog_ViewBinding(final RecordDetailShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_priradex is missing or is not a TextView.
    target.tv_priradex = Utils.findRequiredViewAsType(source, R.id.tv_priradex, "field 'tv_priradex'", TextView.class);
    // findRequiredView throws with the method name in its message when the id is absent, so every
    // bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_watermark, "method 'onWatermark'");
    viewWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatermark(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onCard'");
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinish'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailShareDialog target = this.target;
    // Copying target to a local lets its field be cleared after this.target is nulled; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the label reference held by the dialog.
    target.tv_priradex = null;

    viewWatermark.setOnClickListener(null);
    viewWatermark = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
