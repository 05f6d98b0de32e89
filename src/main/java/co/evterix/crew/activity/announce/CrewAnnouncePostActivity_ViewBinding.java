/*
 * Finds the activity's required views by id and stores them in its fields, then attaches debounced
 * click listeners that call the activity's handlers. The one-argument constructor binds against
 * the window's decor view, so setContentView must have run first. unbind clears the activity's
 * fields and the listeners, and it may run only once.
 */
package co.evterix.crew.activity.announce;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;
import co.evterix.crew.widget.RichEditorView;

/**
 * Binds the views and click handlers declared by annotations on CrewAnnouncePostActivity (no file
 * held it). Used by ButterKnife.bind(this).
 */
public class CrewAnnouncePostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind depends on it.
   */
  private CrewAnnouncePostActivity target;

  private View viewInsertImage;
  private View viewPost;
  private View viewSelectRange;

  @UiThread
  public CrewAnnouncePostActivity_ViewBinding(CrewAnnouncePostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewAnnouncePostActivity_ViewBinding(final CrewAnnouncePostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", NestedScrollView.class);
    target.rich_editor_view = Utils.findRequiredViewAsType(source, R.id.rich_editor_view, "field 'rich_editor_view'", RichEditorView.class);
    target.tv_select_range = Utils.findRequiredViewAsType(source, R.id.tv_select_range, "field 'tv_select_range'", TextView.class);
    target.tv_input_count = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tv_input_count'", TextView.class);
    target.view_arrow = Utils.findRequiredView(source, R.id.view_arrow, "field 'view_arrow'");
    viewInsertImage = Utils.findRequiredView(source, R.id.ll_insert_image, "method 'onInsertImage'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not run the handler twice.
    viewInsertImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsertImage();
      }
    });
    viewPost = Utils.findRequiredView(source, R.id.tv_post, "method 'onPostClick'");
    viewPost.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the post handler receives the clicked view; the other two take no arguments.
        target.onPostClick(p0);
      }
    });
    viewSelectRange = Utils.findRequiredView(source, R.id.layout_select_range, "method 'onSelectRange'");
    viewSelectRange.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewAnnouncePostActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_content = null;
    target.rich_editor_view = null;
    target.tv_select_range = null;
    target.tv_input_count = null;
    target.view_arrow = null;

    // Detaching the listeners first means the views no longer hold the anonymous classes, which
    // capture the activity.
    viewInsertImage.setOnClickListener(null);
    viewInsertImage = null;
    viewPost.setOnClickListener(null);
    viewPost = null;
    viewSelectRange.setOnClickListener(null);
    viewSelectRange = null;
  }
}
