/*
 * Links PhotoAlbumActivity's fields to views found in its layout and routes clicks on four of
 * those views to its handler methods. The constructor looks up each view, assigns it to the target
 * and installs a click listener, keeping a private reference to every clicked view. unbind clears
 * the target's fields and those listeners, and may be called only once.
 */
package co.evterix.app.activity.tools.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

public class PhotoAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind is detected.
   */
  private PhotoAlbumActivity target;

  /**
   * Clicked views are kept here because unbind must remove their listeners after the target's
   * fields are nulled.
   */
  private View viewTvPreview;

  private View viewBtnNext;

  private View viewBtnCatalog;

  private View viewLayoutCategory;

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumActivity_ViewBinding(final PhotoAlbumActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails right here with this description instead of a later
    // NullPointerException; tv_preview needs no cast because the field is a plain View.
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'onPreview'");
    target.tv_preview = view;
    viewTvPreview = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so a
    // double tap calls onPreview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onNext'");
    // castView checks the found view is a Button and uses the description in its error if not.
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_catalog, "field 'btn_catalog' and method 'onCatalogClick'");
    target.btn_catalog = Utils.castView(view, R.id.btn_catalog, "field 'btn_catalog'", Button.class);
    viewBtnCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCatalogClick();
      }
    });
    // The two lists get no click handler, so no view reference is kept for them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_category, "field 'layout_category' and method 'onCategoryEmptyClick'");
    target.layout_category = Utils.castView(view, R.id.layout_category, "field 'layout_category'", ViewGroup.class);
    viewLayoutCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryEmptyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_preview = null;
    target.btn_next = null;
    target.btn_catalog = null;
    target.recyclerView = null;
    target.rv_category = null;
    target.layout_category = null;

    // Listeners are removed so the views no longer point back to the activity's handlers.
    viewTvPreview.setOnClickListener(null);
    viewTvPreview = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnCatalog.setOnClickListener(null);
    viewBtnCatalog = null;
    viewLayoutCategory.setOnClickListener(null);
    viewLayoutCategory = null;
  }
}
